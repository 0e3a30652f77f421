/*
 * Binds the single title TextView of a group-heading row holder and clears it on unbind. A second
 * unbind throws, because the target is already null.
 */
package com.dream.toffee.im.ui.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.im.R;

public class FriendAdapter$ViewHolderSort_ViewBinding implements Unbinder {
  private FriendAdapter.ViewHolderSort target;

  @UiThread
  public FriendAdapter$ViewHolderSort_ViewBinding(final FriendAdapter.ViewHolderSort target,
      View source) {
    this.target = target;

    // The heading layout must contain friend_type_title as a TextView.
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.friend_type_title, "field 'typeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.ViewHolderSort target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.typeTitle = null;
  }
}
