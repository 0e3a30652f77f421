/*
 * Assigns ImSearchResultFragment's search bar, result list and empty-state layout from the
 * fragment's view. It uses Butter Knife lookups that fail if an id is absent or has the wrong
 * type. No listeners are attached, so unbind only nulls the three fields. A second unbind call
 * throws because target is cleared first.
 */
package com.dream.toffee.im.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dream.toffee.im.R;
import com.dream.toffee.im.weight.SearchView;

public final class ImSearchResultFragment_ViewBinding implements Unbinder {
  private ImSearchResultFragment target;

  @UiThread
  public ImSearchResultFragment_ViewBinding(ImSearchResultFragment target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.im_search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.im_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
