/*
 * Binds GiftWallView's giftGrid and giftPrompt fields to views found by id under the source view,
 * and clears them again on unbind.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.me.widget.NoScrollGridView;
import com.dream.toffee.modules.user.R;

public class GiftWallView_ViewBinding implements Unbinder {
  private GiftWallView target;

  @UiThread
  public GiftWallView_ViewBinding(GiftWallView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.giftGrid = Utils.findRequiredViewAsType(source, R.id.user_gift_grid, "field 'giftGrid'", NoScrollGridView.class);
    target.giftPrompt = Utils.findRequiredViewAsType(source, R.id.gift_prompt, "field 'giftPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftGrid = null;
    target.giftPrompt = null;
  }
}
