/*
 * Fills the six view fields of a friend row holder from the inflated row: gender icon, avatar,
 * name, ID text, follow button and in-room badge. unbind sets all six back to null.
 */
package com.dream.toffee.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class FriendAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private FriendAdapter.ViewHolderItem target;

  @UiThread
  public FriendAdapter$ViewHolderItem_ViewBinding(final FriendAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Every id must exist in the row layout with the requested view type, or binding fails here
    // rather than at the first setText or setVisibility in FriendAdapter.onBindViewHolder.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.people_head_iv, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.people_name_tv, "field 'tvName'", TextView.class);
    target.peopleId = Utils.findRequiredViewAsType(source, R.id.people_id, "field 'peopleId'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", ImageView.class);
    target.inRoom = Utils.findRequiredViewAsType(source, R.id.in_room_state, "field 'inRoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.ViewHolderItem target = this.target;
    // Unbinding twice throws, because the nulled target is what marks the bindings as already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.sex = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.peopleId = null;
    target.followBtn = null;
    target.inRoom = null;
  }
}
