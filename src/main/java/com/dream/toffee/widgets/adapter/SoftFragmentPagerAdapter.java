/*
 * FragmentPagerAdapter calls getItem, here createItem, only when a page's fragment is not yet in
 * the FragmentManager, so each fragment is made once and later visits reuse it.
 */
package com.dream.toffee.widgets.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pager whose pages subclasses create in createItem().
 */
public abstract class SoftFragmentPagerAdapter extends FragmentPagerAdapter {

    public SoftFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment createItem(int position);

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }
}
