/*
 * Binds the five views of a friend row in the search list to its holder's fields, and clears them
 * on unbind. Each lookup throws when the id is missing or the view has another type; unbind throws
 * if run twice.
 */
package com.dream.toffee.im.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class ImSearchAdapter$FriendItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind is detected by this.
   */
  private ImSearchAdapter.FriendItemViewHolder target;

  @UiThread
  public ImSearchAdapter$FriendItemViewHolder_ViewBinding(final ImSearchAdapter.FriendItemViewHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.people_head_iv, "field 'headIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.people_add_iv, "field 'addIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.people_name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.people_desc_tv, "field 'descTv'", TextView.class);
    target.enterRoomIv = Utils.findRequiredViewAsType(source, R.id.people_enter_room_iv, "field 'enterRoomIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImSearchAdapter.FriendItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the bindings gone.
    this.target = null;

    target.headIv = null;
    target.addIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.enterRoomIv = null;
  }
}
