/*
 * Fills the rank image and rank text fields of a GiftRankAdapter.ViewHolder from its item view,
 * and nulls them in unbind().
 */
package com.dream.toffee.user.ui.visitingcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.user.R;

public class GiftRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftRankAdapter.ViewHolder target;

  @UiThread
  public GiftRankAdapter$ViewHolder_ViewBinding(final GiftRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: an absent id or a view of another type throws
    // IllegalStateException from this constructor.
    target.mRankIv = Utils.findRequiredViewAsType(source, R.id.user_visiting_gift_iv, "field 'mRankIv'", ImageView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.user_visiting_gift_rank_tv, "field 'mRankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRankAdapter.ViewHolder target = this.target;
    // A second unbind() fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankIv = null;
    target.mRankTv = null;
  }
}
