/*
 * Attaches GiftBuyDialog's name label, icon, quantity field and cost label to its fields. It also
 * hooks the minus, plus and buy views to onMinusNumber, onAddNumber and onBuyGift through
 * debounced listeners. The three click views are kept so unbind can strip their listeners. unbind
 * runs once and nulls every target field.
 */
package com.dream.toffee.gift.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftBuyDialog_ViewBinding implements Unbinder {
    private GiftBuyDialog target;

    @UiThread
    public GiftBuyDialog_ViewBinding(GiftBuyDialog target, View source) {
        this.target = target;

        target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'mGiftNameTv'", TextView.class);
        target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", ImageView.class);
        target.mBuyNumberEt = Utils.findRequiredViewAsType(source, R.id.gift_buy_number_et, "field 'mBuyNumberEt'", EditText.class);
        target.mBuyMoneyTv = Utils.findRequiredViewAsType(source, R.id.gift_money_tv, "field 'mBuyMoneyTv'", TextView.class);
        // These three views are looked up by id but not stored on the target, since the dialog
        // only needs their clicks.
        View view = Utils.findRequiredView(source, R.id.gift_buy_minus_iv, "method 'onMinusNumber'");
        minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMinusNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_buy_add_iv, "method 'onAddNumber'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_buy_btn, "method 'onBuyGift'");
        buyView = view;
        // Debouncing helps keep a rapid double tap from calling onBuyGift twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyGift();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftBuyDialog target = this.target;
        // Calling unbind twice throws, because target is cleared on the first pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftNameTv = null;
        target.mGiftIv = null;
        target.mBuyNumberEt = null;
        target.mBuyMoneyTv = null;

        // Detaching the listeners drops their captured reference to the dialog.
        minusView.setOnClickListener(null);
        minusView = null;
        addView.setOnClickListener(null);
        addView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }

    private View minusView;
    private View addView;
    private View buyView;
}
