/*
 * Binding for ReceiverViewHolder: the constructor finds the avatar image, the index label and the
 * selection background in the item view and assigns them to the holder's fields. unbind nulls all
 * three and works only once; a repeat call throws IllegalStateException.
 */
package com.dream.toffee.gift.ui.receiver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class ReceiverAdapter$ReceiverViewHolder_ViewBinding implements Unbinder {
    private ReceiverAdapter.ReceiverViewHolder target;

    @UiThread
    public ReceiverAdapter$ReceiverViewHolder_ViewBinding(
        ReceiverAdapter.ReceiverViewHolder target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'",
            ImageView.class);
        target.mPlayerIndex = Utils.findRequiredViewAsType(source, R.id.player_index, "field 'mPlayerIndex'",
            TextView.class);
        // Uses the untyped lookup because the field is a plain View.
        target.mReceiverBg = Utils.findRequiredView(source, R.id.receiver_avatar_select,
            "field 'mReceiverBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiverAdapter.ReceiverViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind hit the check above.
        this.target = null;

        target.mIvAvatar = null;
        target.mPlayerIndex = null;
        target.mReceiverBg = null;
    }
}
