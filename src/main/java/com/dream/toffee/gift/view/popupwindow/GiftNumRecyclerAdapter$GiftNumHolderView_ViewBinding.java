/*
 * Links a gift quantity row holder's text field to the gift_num_tv view when the holder is
 * created. unbind clears both the field and the stored target, so a later unbind throws
 * IllegalStateException.
 */
package com.dream.toffee.gift.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftNumRecyclerAdapter$GiftNumHolderView_ViewBinding implements Unbinder {
    private GiftNumRecyclerAdapter.GiftNumHolderView target;

    @UiThread
    public GiftNumRecyclerAdapter$GiftNumHolderView_ViewBinding(GiftNumRecyclerAdapter.GiftNumHolderView target,
                                                                View source) {
        this.target = target;

        // Fails immediately if the row layout lacks gift_num_tv or if that view is not a TextView.
        target.mGiftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'mGiftNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftNumRecyclerAdapter.GiftNumHolderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the text field is cleared. The holder's item view is left as it is.
        target.mGiftNumTv = null;
    }
}
