/*
 * Binds a RedEnvelopeResultFragment to its result layout. Its views are looked up in source and
 * written straight into fragment fields. The cancel button is both stored and given a debounced
 * listener that calls onCancelBubble(). The constructor must run on the UI thread with the fully
 * inflated view. unbind() nulls every field it set and removes the listener, and a second call
 * throws.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;
import com.dream.toffee.widgets.button.GradientButton;

public final class RedEnvelopeResultFragment_ViewBinding implements Unbinder {
    private RedEnvelopeResultFragment target;

    /**
     * The same view as mCancelBtn, held as a plain View so unbind() can detach the listener after
     * the fragment field is nulled.
     */
    private View cancelView;

    @UiThread
    public RedEnvelopeResultFragment_ViewBinding(final RedEnvelopeResultFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. The description names both, so
        // an error for a missing id reports each binding that depends on it.
        view = Utils.findRequiredView(source, R.id.bubble_cancel_btn, "field 'mCancelBtn' and method 'onCancelBubble'");
        // castView throws IllegalStateException if the view is not a GradientButton, before any
        // listener is attached.
        target.mCancelBtn = Utils.castView(view, R.id.bubble_cancel_btn, "field 'mCancelBtn'", GradientButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBubble();
            }
        });
        // Each remaining lookup is independent. The first missing or wrongly typed view throws,
        // leaving the fragment with only the fields assigned before it.
        target.mUserHeaderIv = Utils.findRequiredViewAsType(source, R.id.bubble_send_user_iv, "field 'mUserHeaderIv'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.bubble_send_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mGreetingTv = Utils.findRequiredViewAsType(source, R.id.bubble_greeting_tv, "field 'mGreetingTv'", TextView.class);
        target.mReceiveMoneyTv = Utils.findRequiredViewAsType(source, R.id.bubble_receive_money_tv, "field 'mReceiveMoneyTv'", TextView.class);
        target.mRemainMoneyTv = Utils.findRequiredViewAsType(source, R.id.bubble_remain_money_tv, "field 'mRemainMoneyTv'", TextView.class);
        target.mReceiveDetailsTv = Utils.findRequiredViewAsType(source, R.id.bubble_receive_details_tv, "field 'mReceiveDetailsTv'", TextView.class);
        target.mReceiveRv = Utils.findRequiredViewAsType(source, R.id.bubble_receive_rv, "field 'mReceiveRv'", RecyclerView.class);
        target.mLateTipTv = Utils.findRequiredViewAsType(source, R.id.bubble_late_tip_tv, "field 'mLateTipTv'", TextView.class);
        target.mReceiveMoneyLl = Utils.findRequiredViewAsType(source, R.id.bubble_receive_money_ll, "field 'mReceiveMoneyLl'", LinearLayout.class);
        target.mIntoAccountTipTv = Utils.findRequiredViewAsType(source, R.id.bubble_into_account_tip_tv, "field 'mIntoAccountTipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RedEnvelopeResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCancelBtn = null;
        target.mUserHeaderIv = null;
        target.mUserNameTv = null;
        target.mGreetingTv = null;
        target.mReceiveMoneyTv = null;
        target.mRemainMoneyTv = null;
        target.mReceiveDetailsTv = null;
        target.mReceiveRv = null;
        target.mLateTipTv = null;
        target.mReceiveMoneyLl = null;
        target.mIntoAccountTipTv = null;

        // Removing the listener breaks the reference from the button back to the fragment, which
        // the anonymous listener class captured.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
