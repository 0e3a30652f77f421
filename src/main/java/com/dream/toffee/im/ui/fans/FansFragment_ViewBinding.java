/*
 * Looks up the refresh layout, the list and the empty view in a FansFragment's root view and
 * stores them in the fragment's fields, then sets those fields back to null on unbind.
 */
package com.dream.toffee.im.ui.fans;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    // Each required lookup fails right here if the id is missing from the layout or the view has a
    // different type, so a layout change shows up at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fans_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    FansFragment target = this.target;
    // The target reference is the only record of whether bindings are live, so a second unbind
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
