/*
 * Supplies the search pages by creating one fragment class per position, and remembers each live
 * page through a weak reference. instantiateItem records the fragment under its position and
 * destroyItem removes it. getCachedFragment therefore returns null for a page that was never
 * built, was destroyed or has been garbage collected.
 */
package com.dream.toffee.hall.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter;
import com.dalvenix.core.ui.baseview.BaseFragment;

import java.lang.ref.WeakReference;

public class SearchPagerAdapter extends SoftFragmentPagerAdapter {
    private Class[] fragmentClasses;

    private SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public SearchPagerAdapter(FragmentManager manager, Class[] classes) {
        super(manager);
        this.fragmentClasses = classes;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment= (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return  fragment;
    }

    @Override
    public BaseFragment createItem(int i) {
        try {
            // Each class needs an accessible no-argument constructor and must extend BaseFragment
            // or the cast throws; on instantiation or access failure the stack trace is printed
            // and null is returned.
            return (BaseFragment)fragmentClasses[i].newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> weakref =  fragmentRefs.get(position);
        return weakref != null? weakref.get() : null;
    }

    @Override
    public int getCount() {
        return fragmentClasses != null ? fragmentClasses.length : 0 ;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
