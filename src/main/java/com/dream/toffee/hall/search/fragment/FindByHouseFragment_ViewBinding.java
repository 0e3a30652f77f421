/*
 * Connects FindByHouseFragment's four @BindView fields to views in the inflated layout and
 * releases them again. The constructor looks each one up by ID and casts it, failing if a view is
 * absent or of another type; unbind nulls the fields and may be called only once.
 */
package com.dream.toffee.hall.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;
import com.dream.toffee.widgets.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindByHouseFragment_ViewBinding implements Unbinder {
    private FindByHouseFragment target;

    @UiThread
    public FindByHouseFragment_ViewBinding(FindByHouseFragment target, View source) {
        this.target = target;

        target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchListView'", ListView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
        target.mSearchHisTv = Utils.findRequiredViewAsType(source, R.id.search_his, "field 'mSearchHisTv'", TextView.class);
        target.mSearchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_his_layout, "field 'mSearchHisLayout'", TagFlowLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindByHouseFragment target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchListView = null;
        target.mRefreshlayout = null;
        target.mSearchHisTv = null;
        target.mSearchHisLayout = null;
    }
}
