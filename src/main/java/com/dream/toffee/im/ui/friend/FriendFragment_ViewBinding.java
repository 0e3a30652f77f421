/*
 * Binds FriendFragment's list, empty-state text and empty-state container from its content view,
 * and sets the three fields back to null on unbind. FriendFragment.setView keeps the binder that
 * ButterKnife.bind returns and calls unbind once in onDestroy.
 */
package com.dream.toffee.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    // Each lookup needs its id in im_fragment_friend with a matching type, or binding fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws. FriendFragment nulls its unbinder after the call, so it never
    // reaches this point twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyText = null;
    target.mEmptyView = null;
  }
}
