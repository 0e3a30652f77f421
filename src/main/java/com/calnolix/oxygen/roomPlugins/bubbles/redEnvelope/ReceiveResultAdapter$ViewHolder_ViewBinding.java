/*
 * On construction, binds four fields of ReceiveResultAdapter.ViewHolder: mHeadIv as an ImageView
 * and mNameTv, mReceiveTimeTv and mMoneyTev as TextViews, each found by id in the source view.
 * unbind nulls all four so the holder stops referencing the views.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public class ReceiveResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveResultAdapter.ViewHolder target;

  @UiThread
  public ReceiveResultAdapter$ViewHolder_ViewBinding(final ReceiveResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.bubble_item_head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_user_name_tv, "field 'mNameTv'", TextView.class);
    target.mReceiveTimeTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_receive_time_tv, "field 'mReceiveTimeTv'", TextView.class);
    target.mMoneyTev = Utils.findRequiredViewAsType(source, R.id.bubble_item_money_tv, "field 'mMoneyTev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveResultAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mReceiveTimeTv = null;
    target.mMoneyTev = null;
  }
}
