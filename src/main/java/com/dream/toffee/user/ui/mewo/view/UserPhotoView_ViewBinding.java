/*
 * Assigns UserPhotoView's rvPhotoGrid and photoText from the source view by id, and nulls them
 * again on unbind.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class UserPhotoView_ViewBinding implements Unbinder {
  private UserPhotoView target;

  @UiThread
  public UserPhotoView_ViewBinding(UserPhotoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the field name in
    // the message.
    target.rvPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'rvPhotoGrid'", RecyclerView.class);
    target.photoText = Utils.findRequiredViewAsType(source, R.id.photo_text, "field 'photoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhotoView target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotoGrid = null;
    target.photoText = null;
  }
}
