/*
 * Connects an ImRedEnvelopeDialogFragment to its inflated layout. The constructor looks up the
 * cover layout and two clickable views in source, stores the cover on the fragment, and routes
 * each click to a fragment method. unbind() reverses this once. After that call the fragment's
 * cover field is null and neither view has a listener.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolix.oxygen.roomPlugins.R;

public final class ImRedEnvelopeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value here marks the bindings as
     * already released.
     */
    private ImRedEnvelopeDialogFragment target;

    private View closeView;

    private View openView;

    @UiThread
    public ImRedEnvelopeDialogFragment_ViewBinding(final ImRedEnvelopeDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming 'mBubbleCover' if source has no view with this id or
        // that view is not a ConstraintLayout.
        target.mBubbleCover = Utils.findRequiredViewAsType(source, R.id.reb_bubble_cover, "field 'mBubbleCover'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.bubble_close_iv, "method 'onCloseDialog'");
        closeView = view;
        // The listener captures the constructor's target parameter, not the field, so only
        // clearing the listener in unbind() drops that reference. Debouncing means a quick double
        // tap reaches onCloseDialog once.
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
    }

    @Override
    public void unbind() {
        ImRedEnvelopeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBubbleCover = null;

        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
