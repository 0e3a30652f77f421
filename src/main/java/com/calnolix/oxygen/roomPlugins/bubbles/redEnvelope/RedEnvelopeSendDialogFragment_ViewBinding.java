/*
 * Binds a RedEnvelopeSendDialogFragment to its send form. The record and send buttons are stored
 * on the fragment and wired to onOpenRecordDetailsDialog() and onSendBubble(). The five EditText
 * inputs and the mNeedApplyTv label are stored without listeners. The close icon is wired to
 * onCloseDialog() but not stored. Lookups run in that order, so a failure partway leaves the
 * earlier fields set, and unbind() undoes all of it exactly once.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public final class RedEnvelopeSendDialogFragment_ViewBinding implements Unbinder {
    private RedEnvelopeSendDialogFragment target;

    private View recordView;

    private View sendView;

    /**
     * Only a listener is bound to this view. The fragment has no field for it, so this reference
     * is the only way unbind() reaches it.
     */
    private View closeView;

    @UiThread
    public RedEnvelopeSendDialogFragment_ViewBinding(final RedEnvelopeSendDialogFragment target, View source) {
        this.target = target;

        View view;
        // The same view backs the mBubbleRecordBtn field and the click handler, so it is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.bubble_record_btn, "field 'mBubbleRecordBtn' and method 'onOpenRecordDetailsDialog'");
        target.mBubbleRecordBtn = Utils.castView(view, R.id.bubble_record_btn, "field 'mBubbleRecordBtn'", TextView.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenRecordDetailsDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.bubble_send_bubble_tv, "field 'mBubbleSendTv' and method 'onSendBubble'");
        target.mBubbleSendTv = Utils.castView(view, R.id.bubble_send_bubble_tv, "field 'mBubbleSendTv'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendBubble();
            }
        });
        // Bound as fields only. Id and field names differ for two of these:
        // bubble_single_amount_et fills mBubbleAmountEt and bubble_send_money_tv fills
        // mNeedApplyTv.
        target.mBubbleNumberEt = Utils.findRequiredViewAsType(source, R.id.bubble_number_et, "field 'mBubbleNumberEt'", EditText.class);
        target.mBubbleAmountEt = Utils.findRequiredViewAsType(source, R.id.bubble_single_amount_et, "field 'mBubbleAmountEt'", EditText.class);
        target.mBubbleGreetEt = Utils.findRequiredViewAsType(source, R.id.bubble_greeting_et, "field 'mBubbleGreetEt'", EditText.class);
        target.mBubbleWealthEt = Utils.findRequiredViewAsType(source, R.id.bubble_wealth_et, "field 'mBubbleWealthEt'", EditText.class);
        target.mBubbleCharmEt = Utils.findRequiredViewAsType(source, R.id.bubble_charm_et, "field 'mBubbleCharmEt'", EditText.class);
        target.mNeedApplyTv = Utils.findRequiredViewAsType(source, R.id.bubble_send_money_tv, "field 'mNeedApplyTv'", TextView.class);
        // Looked up after the form fields, so a layout missing the close icon still throws, but
        // only once the other views are assigned.
        view = Utils.findRequiredView(source, R.id.bubble_send_close_iv, "method 'onCloseDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        RedEnvelopeSendDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBubbleRecordBtn = null;
        target.mBubbleSendTv = null;
        target.mBubbleNumberEt = null;
        target.mBubbleAmountEt = null;
        target.mBubbleGreetEt = null;
        target.mBubbleWealthEt = null;
        target.mBubbleCharmEt = null;
        target.mNeedApplyTv = null;

        // Each clickable view is released only after its listener is removed. Otherwise the view
        // would keep the captured fragment alive through the anonymous listener.
        recordView.setOnClickListener(null);
        recordView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
