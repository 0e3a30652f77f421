/*
 * Binds and releases the recycler view and thanks text of the dispatch-order dialog fragment for
 * ButterKnife.
 */
package com.dream.toffee.hall.hall.yule.dispatchorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.modules.hall.R;

public class HallDispatchOrderDialogFragment_ViewBinding implements Unbinder {
  private HallDispatchOrderDialogFragment target;

  @UiThread
  public HallDispatchOrderDialogFragment_ViewBinding(HallDispatchOrderDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // expected type.
    target.mSendOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_send_rv, "field 'mSendOrderRecyclerView'", RecyclerView.class);
    target.mTanksTv = Utils.findRequiredViewAsType(source, R.id.order_send_thanks_tv, "field 'mTanksTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallDispatchOrderDialogFragment target = this.target;
    // A second unbind throws, since the first call clears the target. The fields are nulled so the
    // fragment stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendOrderRecyclerView = null;
    target.mTanksTv = null;
  }
}
