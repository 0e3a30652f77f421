/*
 * Binds EffectiveTimeAdapter.ViewHolder's mTimeTv to the TextView with id bubble_item_time_tv in
 * the given source view. Binding throws if that view is missing or is not a TextView, and unbind
 * clears the field.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public class EffectiveTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EffectiveTimeAdapter.ViewHolder target;

  @UiThread
  public EffectiveTimeAdapter$ViewHolder_ViewBinding(final EffectiveTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.bubble_item_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectiveTimeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
  }
}
