/*
 * Pages a ViewPager with fragments that are removed when they leave the window and are kept
 * through soft references. A page that comes back before collection reuses its fragment instead of
 * calling createFragment. Adds and removes between startUpdate and finishUpdate are batched in one
 * transaction that is committed immediately. Only the primary page gets menu visibility and the
 * user-visible hint. saveState returns no state and restoreState ignores its input.
 */
package com.dream.module.hallpage.pager;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.baseview.BaseFragment;

import java.lang.ref.SoftReference;

public abstract class BaseFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Opened by the first instantiateItem or destroyItem call of an update and cleared by
     * finishUpdate.
     */
    private FragmentTransaction currentTransaction = null;
    private BaseFragment currentPrimary = null;
    /**
     * Fragments removed by destroyItem, keyed by position; the garbage collector may clear them
     * under memory pressure.
     */
    private SparseArray<SoftReference<Fragment>> fragmentRefs = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract BaseFragment createFragment(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Pages are added into the container by its id, so a container without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        BaseFragment fragment = (BaseFragment) findCachedFragment(position);
        if (fragment != null) {
            Logger.debug("BaseFragmentPagerAdapter", "Attaching item #" + itemId + ": f=" + fragment + " #added:" + fragment.isAdded());
            // A cached fragment was removed when it was destroyed, so it is added again under the
            // same tag.
            if (!fragment.isAdded()) {
                currentTransaction.add(container.getId(), fragment,
                        makeFragmentTag(container.getId(), itemId));
            }
        } else {
            fragment = createFragment(position);
            Logger.debug("BaseFragmentPagerAdapter", "Adding item #" + itemId + ": f=" + fragment);

            currentTransaction.add(container.getId(), fragment,
                    makeFragmentTag(container.getId(), itemId));
        }

        // New or reused pages start hidden; setPrimaryItem later marks the page being shown.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Nullable
    private Fragment findCachedFragment(int position) {
        SoftReference<Fragment> reference = fragmentRefs.get(position);
        return reference != null ? reference.get() : null;
    }

    private void cacheFragment(int position, Fragment fragment) {
        fragmentRefs.put(position, new SoftReference<>(fragment));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Logger.debug("BaseFragmentPagerAdapter", "Detaching item #" + getItemId(position) + ": f=" + object
                + " v=" + ((BaseFragment) object).getView());
        // Cached before removal so that instantiateItem can reuse this instance if the page comes
        // back.
        cacheFragment(position, (Fragment) object);
        currentTransaction.remove((BaseFragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        BaseFragment fragment = (BaseFragment) object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;

        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Runs the batched adds and removes at once instead of scheduling them, and does not
            // throw if activity state was already saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((BaseFragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * The id becomes part of the fragment tag, so overriding this changes the tag each page is
     * added under.
     */
    public long getItemId(int position) {
        return position;
    }

    // Tag under which the page fragment is added to the FragmentManager
    private static String makeFragmentTag(int viewId, long id) {
        // Example: container id 42 and item id 3 give android:switcher:42:3.
        return "android:switcher:" + viewId + ":" + id;
    }
}
