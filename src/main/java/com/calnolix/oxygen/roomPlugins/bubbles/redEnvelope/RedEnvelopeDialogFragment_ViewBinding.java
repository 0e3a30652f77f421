/*
 * Ties a RedEnvelopeDialogFragment to its layout in one pass. The cover view is stored on the
 * fragment, and the close, open and cancel views each get a debounced listener that calls the
 * matching fragment method. The three clickable views are kept in fields so unbind() can later
 * detach their listeners. unbind() may run only once; a second call throws.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public final class RedEnvelopeDialogFragment_ViewBinding implements Unbinder {
    private RedEnvelopeDialogFragment target;

    private View closeView;

    private View openView;

    /**
     * Like the close and open views, this one has no field on the fragment. It is kept here only
     * so unbind() can remove its listener.
     */
    private View cancelView;

    @UiThread
    public RedEnvelopeDialogFragment_ViewBinding(final RedEnvelopeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mBubbleCover = Utils.findRequiredViewAsType(source, R.id.reb_bubble_cover, "field 'mBubbleCover'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.bubble_close_iv, "method 'onCloseDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.bubble_open_icon, "method 'onOpenBubble'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenBubble();
            }
        });
        // A layout without bubble_cancel_btn fails here with IllegalStateException, after the
        // cover, close and open bindings are already in place.
        view = Utils.findRequiredView(source, R.id.bubble_cancel_btn, "method 'onCancelBubble'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBubble();
            }
        });
    }

    @Override
    public void unbind() {
        RedEnvelopeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second unbind() hits the check above instead of
        // touching views that were already released.
        this.target = null;
        target.mBubbleCover = null;

        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
