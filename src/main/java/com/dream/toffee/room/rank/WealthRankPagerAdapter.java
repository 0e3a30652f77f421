/*
 * Supplies pager fragments made by reflection from an array of classes, one page per class, and
 * keeps weak references to the fragments currently instantiated, keyed by their position.
 */
package com.dream.toffee.room.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter;
import com.dalvenix.core.ui.baseview.BaseFragment;

import java.lang.ref.WeakReference;

public class WealthRankPagerAdapter extends SoftFragmentPagerAdapter {
    private Class[] fragmentClasses;
    /**
     * Weak references keep this map from holding fragments alive; entries are added in
     * instantiateItem and removed in destroyItem.
     */
    private SparseArray<WeakReference<Fragment>> fragmentRefs = new  SparseArray< >();

    public WealthRankPagerAdapter(FragmentManager fm, Class[] fragmentClassesParam) {
        super(fm);
        fragmentClasses = fragmentClassesParam;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment item = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference(item));
        return item;
    }

    @Override
    public BaseFragment createItem(int position) {
        BaseFragment fragment = null;
        try {
            // Each class needs an accessible no-argument constructor; on either reflection failure
            // the trace is printed and null is returned, while a class that is not a BaseFragment
            // throws an uncaught ClassCastException.
            fragment = (BaseFragment) fragmentClasses[position].newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null class array gives zero pages instead of failing.
        return fragmentClasses  != null ? fragmentClasses.length : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class destroys the page, so the map lists only live
        // pages.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
