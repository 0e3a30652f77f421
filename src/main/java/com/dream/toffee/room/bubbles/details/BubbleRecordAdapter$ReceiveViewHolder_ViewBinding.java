/*
 * Binds the avatar, name, time and gold amount views of a received-bubble record row to its
 * holder, and clears them on unbind. Each lookup throws when the id is missing from source or the
 * view is not of the given class.
 */
package com.dream.toffee.room.bubbles.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import com.dream.toffee.widgets.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public class BubbleRecordAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  private BubbleRecordAdapter.ReceiveViewHolder target;

  @UiThread
  public BubbleRecordAdapter$ReceiveViewHolder_ViewBinding(final BubbleRecordAdapter.ReceiveViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout, not just any ImageView.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.bubble_item_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_time_tv, "field 'mTimeTv'", TextView.class);
    target.mGoldTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_gold_tv, "field 'mGoldTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleRecordAdapter.ReceiveViewHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mGoldTv = null;
  }
}
