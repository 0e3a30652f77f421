/*
 * Wires GiftDisplayTopView's layout to its fields. The constructor looks up the required views,
 * assigns them to the target and routes clicks on the charge area to onMLlGoChargeClicked. unbind
 * reverses this exactly once.
 */
package com.dream.toffee.gift.ui.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftDisplayTopView_ViewBinding implements Unbinder {
    private GiftDisplayTopView target;

    @UiThread
    public GiftDisplayTopView_ViewBinding(GiftDisplayTopView target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ll_top_left, "field 'mLlGoCharge' and method 'onMLlGoChargeClicked'");
        target.mLlGoCharge = Utils.castView(view, R.id.ll_top_left, "field 'mLlGoCharge'", LinearLayout.class);
        mLlGoChargeView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // released, so a rapid double tap does not open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMLlGoChargeClicked();
            }
        });
        target.mTvGiftGolds = Utils.findRequiredViewAsType(source, R.id.tv_gift_golds, "field 'mTvGiftGolds'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDisplayTopView target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlGoCharge = null;
        target.mTvGiftGolds = null;

        // Clearing the listener drops the anonymous handler's captured reference to target.
        mLlGoChargeView.setOnClickListener(null);
        mLlGoChargeView = null;
    }

    private View mLlGoChargeView;
}
