/*
 * Connects a TabSimpleFragment to its layout views under the ButterKnife Unbinder contract. The
 * constructor finds the refresh layout and recycler view in the source view and stores them on the
 * fragment, and unbind clears them. unbind may succeed only once per binding.
 */
package com.velrino.app.hall.ui.home.tab.simple;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.module.hallpage.hallimpl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabSimpleFragment_ViewBinding implements Unbinder {
  private TabSimpleFragment target;

  @UiThread
  public TabSimpleFragment_ViewBinding(TabSimpleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSimpleFragment target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
