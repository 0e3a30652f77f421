/*
 * Pager adapter that creates the page at each index by instantiating the class at that index by
 * reflection. The page count is the length of the class array, or zero when the array is null.
 */
package com.dream.toffee.hall.rank;

import android.support.v4.app.FragmentManager;

import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter;
import com.dalvenix.core.ui.baseview.BaseFragment;

public class RankPagerAdapter extends SoftFragmentPagerAdapter {
    private Class[] fragmentClasses;
    public RankPagerAdapter(FragmentManager fm, Class[] fragments) {
        super(fm);
        fragmentClasses = fragments;
    }

    @Override
    public BaseFragment createItem(int i) {
        BaseFragment fragment = null;
        try {
            // Each class needs a public no-argument constructor and must be a BaseFragment. On any
            // failure the stack trace is printed and null is returned.
            fragment = (BaseFragment) fragmentClasses[i].newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses != null ? fragmentClasses.length : 0;
    }
}
