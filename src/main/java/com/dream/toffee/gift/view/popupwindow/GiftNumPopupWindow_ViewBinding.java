/*
 * Connects GiftNumPopupWindow's recycler field to its view in an inflated layout and clears the
 * field on unbind. A second unbind throws IllegalStateException.
 */
package com.dream.toffee.gift.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftNumPopupWindow_ViewBinding implements Unbinder {
    private GiftNumPopupWindow target;

    @UiThread
    public GiftNumPopupWindow_ViewBinding(GiftNumPopupWindow target, View source) {
        this.target = target;

        // Throws if the layout has no gift_num_recycler view or if that view is not a
        // RecyclerView.
        target.mGiftNumRecycler = Utils.findRequiredViewAsType(source, R.id.gift_num_recycler, "field 'mGiftNumRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftNumPopupWindow target = this.target;
        // Unbinding twice is rejected, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftNumRecycler = null;
    }
}
