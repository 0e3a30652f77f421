/*
 * Fills the image and row layout fields of a TaillightEffectAdapter.ViewHolder from its item view,
 * and clears them again in unbind().
 */
package com.dream.toffee.user.ui.mewo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class TaillightEffectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaillightEffectAdapter.ViewHolder target;

  @UiThread
  public TaillightEffectAdapter$ViewHolder_ViewBinding(final TaillightEffectAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the item layout
    // or the view is of another type, naming the field in the message.
    target.ivHeaderEffect = Utils.findRequiredViewAsType(source, R.id.iv_taillight_effect_image, "field 'ivHeaderEffect'", ImageView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaillightEffectAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEffect = null;
    target.llView = null;
  }
}
