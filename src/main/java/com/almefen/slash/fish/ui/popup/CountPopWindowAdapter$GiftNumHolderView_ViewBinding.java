/*
 * Links the holder's mGiftNumTv field to the gift_num_tv TextView found in the row view. unbind
 * clears that field and the stored holder reference.
 */
package com.almefen.slash.fish.ui.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almefen.slash.fish.R;

public class CountPopWindowAdapter$GiftNumHolderView_ViewBinding implements Unbinder {
  private CountPopWindowAdapter.GiftNumHolderView target;

  @UiThread
  public CountPopWindowAdapter$GiftNumHolderView_ViewBinding(CountPopWindowAdapter.GiftNumHolderView target, View source) {
    this.target = target;

    target.mGiftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'mGiftNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountPopWindowAdapter.GiftNumHolderView target = this.target;
    // A second unbind throws, because the first call sets the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftNumTv = null;
  }
}
