/*
 * Binding for GiftReceiverListView: the constructor finds receiver_list and all_player in the
 * source view and assigns them, typed, to the target's fields, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls both fields; a second call throws
 * IllegalStateException.
 */
package com.dream.toffee.gift.ui.receiver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftReceiverListView_ViewBinding implements Unbinder {
    private GiftReceiverListView target;

    @UiThread
    public GiftReceiverListView_ViewBinding(GiftReceiverListView target, View source) {
        this.target = target;

        target.mReceiverListView = Utils.findRequiredViewAsType(source, R.id.receiver_list, "field 'mReceiverListView'",
            RecyclerView.class);
        target.mAllPlayerIcon = Utils.findRequiredViewAsType(source, R.id.all_player, "field 'mAllPlayerIcon'",
            ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftReceiverListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind hit the check above.
        this.target = null;

        target.mReceiverListView = null;
        target.mAllPlayerIcon = null;
    }
}
