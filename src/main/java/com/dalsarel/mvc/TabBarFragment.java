/*
 * Tab page fragment that loads its data lazily: loadData runs only once the view exists and the
 * page is visible to the user. The two flags are set from separate lifecycle paths, view creation
 * followed by onActivityCreated on one side and setUserVisibleHint on the other, and whichever
 * path completes last triggers the load.
 */
package com.dalsarel.mvc;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabBarFragment extends Fragment {
    /**
     * Read from the "LabelType" argument in onCreate; stays null when the fragment has no
     * arguments.
     */
    protected String labelType;
    private boolean visible;
    private boolean viewCreated;
    private SparseArray<View> viewCache;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCache = new SparseArray<>();
        rootView = createView(inflater);
        initViews(inflater);
        viewCreated = true;
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater);

    public void initViews(LayoutInflater inflater) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            labelType = arguments.getString("LabelType");
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoadData();
    }

    private void tryLoadData() {
        // Both conditions are needed because the visibility hint can arrive before onCreateView;
        // that early call is skipped and onActivityCreated tries again.
        if (visible && viewCreated)
            loadData();
    }


    public abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each switch to visible after the view exists calls loadData again, so coming back to a
        // tab reloads it.
        if (isVisibleToUser) {
            visible = true;
            tryLoadData();
        } else {
            visible = false;
        }
    }

}
