/*
 * Connects RoomAdminActivity's fields to views in the inflated layout and routes back-button
 * clicks to onBack through a debouncing listener. unbind clears those fields and the listener, and
 * it may run only once; a second call throws IllegalStateException.
 */
package com.dream.toffee.room.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.modules.room.R;

public class RoomAdminActivity_ViewBinding implements Unbinder {
  private RoomAdminActivity target;

  private View viewBack;

  @UiThread
  public RoomAdminActivity_ViewBinding(final RoomAdminActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTitleTv'", TextView.class);
    // The back view is kept in viewBack so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onBack'");
    target.mBtnBack = Utils.castView(view, R.id.btnBack, "field 'mBtnBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a burst of taps calls onBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAdminActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBtnBack = null;
    target.rvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
