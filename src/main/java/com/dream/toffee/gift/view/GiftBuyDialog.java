/*
 * Shows one gift's name, icon and total cost in a centred dialog. The user sets a quantity by
 * typing or with the minus and plus buttons, and on confirm the dialog asks GiftService to buy
 * that many and closes. mBuyNumber is the shared state: the watcher and the buttons write it, the
 * cost label is recomputed from it times the price, and the buy call sends it. setView reads mGift
 * directly, so mGift has to be set before the view is built.
 */
package com.dream.toffee.gift.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.common.util.KeyboardUtil;
import com.dream.toffee.gift.R;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

/**
 * @des 购买礼物
 */
public class GiftBuyDialog extends MVPBaseDialogFragment {

    private GiftsBean mGift;
    /**
     * Starts at 1, so the first cost line from setView shows the price of a single unit.
     */
    private int mBuyNumber = 1;

    @BindView(2131428200)
    TextView mGiftNameTv;
    @BindView(2131428196)
    ImageView mGiftIv;
    @BindView(2131428197)
    EditText mBuyNumberEt;
    @BindView(2131428034)
    TextView mBuyMoneyTv;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.gift_dialog_buy_gift;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The dialog is 64% of the screen width, e.g. 1080 px gives 691 px.
            params.width = (int) (DensityUtil.getScreenWidth(mActivity) * 0.64);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.gift_dialog_buy_gift_bg);
            window.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {
        ButterKnife.bind(this,mContentView);
    }

    @Override
    public void setView() {
        mGiftNameTv.setText(mGift.getName());
        // The cast to long applies before the multiplication, so the product is computed in long
        // arithmetic; for example, 3 units at 200 each formats as 600.
        mBuyMoneyTv.setText(mBuyMoneyTv.getContext().getString(R.string.gift_buy_money, (long) mBuyNumber*mGift.getPrice()));
        Glide.with(mActivity).load(mGift.getGiftIcon())
                               .diskCacheStrategy(DiskCacheStrategy.RESULT)
                               .into(mGiftIv);
    }

    @Override
    public void setListener() {
        mBuyNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher also fires on the setText calls made by the minus and plus buttons,
                // so the cost line updates for those changes too.
                updateBuyNumber(s);
                mBuyMoneyTv.setText(mBuyMoneyTv.getContext().getString(R.string.gift_buy_money, (long) mBuyNumber*mGift.getPrice()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            private void updateBuyNumber(CharSequence charSequence) {
                // An empty field counts as 0, and any other text is parsed as an integer.
                if (!"".contentEquals(charSequence)) {
                    mBuyNumber = Integer.parseInt(charSequence.toString());
                } else {
                    mBuyNumber = 0;
                }
            }
        });
    }

    @OnClick
    public void onMinusNumber() {
        // Stops at 0, so this button never makes the count negative.
        if (mBuyNumber != 0) {
            mBuyNumber--;
        }

        // Writing the text triggers the watcher, and moving the cursor to the end keeps it after
        // the last digit.
        mBuyNumberEt.setText("" + mBuyNumber);
        mBuyNumberEt.setSelection(mBuyNumberEt.getText().length());
    }

    @OnClick
    public void onAddNumber() {
        // Stops at 9999, so further clicks leave the count unchanged.
        if (mBuyNumber != 9999) {
            mBuyNumber++;
        }

        mBuyNumberEt.setText("" + mBuyNumber);
        mBuyNumberEt.setSelection(mBuyNumberEt.getText().length());
    }

    @OnClick
    public void onBuyGift() {
        // Hides the keyboard before dismissing so it does not stay open over the screen
        // underneath.
        KeyboardUtil.setKeyboardVisible(mBuyNumberEt, false);
        ServiceManager.getService(GiftService.class)
                      .buyGift(mGift.getGiftId(), mBuyNumber);
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the fragment
        // state has already been saved.
        dismissAllowingStateLoss();
    }
}
