/*
 * Connects GiftSendView to its layout: the constructor looks up four views by id, stores them in
 * the target's fields and attaches click listeners that call onBtnSendClicked and
 * onGiftNumClicked. unbind reverses this and may run only once. The ll_gift_num row gets no
 * listener; the count popup opens from tv_gift_num.
 */
package com.dream.toffee.gift.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class GiftSendView_ViewBinding implements Unbinder {
      private GiftSendView target;
      private View sendButtonView;
      private View giftNumView;

      @UiThread
      public GiftSendView_ViewBinding(final GiftSendView target, View source) {
            this.target = target;
            // When the id is missing from source, a required lookup fails with an exception that
            // names the field text given here.
            target.mGiftRightArrow = Utils.findRequiredViewAsType(source, R.id.gift_right_arrow, "field 'mGiftRightArrow'", ImageView.class);
            View sendView = Utils.findRequiredView(source, R.id.btn_Send, "field 'mBtnSend' and method 'onBtnSendClicked'");
            target.mBtnSend = Utils.castView(sendView, R.id.btn_Send, "field 'mBtnSend'", TextView.class);
            this.sendButtonView = sendView;
            // The debouncing listener is ButterKnife's own guard against repeated clicks and runs
            // before the ClickFilter check in the target method.
            sendView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View v) {
                        target.onBtnSendClicked();
                  }
            });
            View numView = Utils.findRequiredView(source, R.id.tv_gift_num, "field 'mTvGiftNum' and method 'onGiftNumClicked'");
            target.mTvGiftNum = Utils.castView(numView, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);
            this.giftNumView = numView;
            numView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View v) {
                        target.onGiftNumClicked();
                  }
            });
            target.mLlGiftNum = Utils.findRequiredViewAsType(source, R.id.ll_gift_num, "field 'mLlGiftNum'", LinearLayout.class);
      }

      @Override
      @CallSuper
      public void unbind() {
            GiftSendView target = this.target;
            // A second unbind throws, because the first call clears target.
            if (target == null) {
                  throw new IllegalStateException("Bindings already cleared.");
            } else {
                  this.target = null;
                  target.mGiftRightArrow = null;
                  target.mBtnSend = null;
                  target.mTvGiftNum = null;
                  target.mLlGiftNum = null;
                  // Removing the listeners drops the anonymous classes that hold the target, so
                  // the views no longer reference it.
                  this.sendButtonView.setOnClickListener(null);
                  this.sendButtonView = null;
                  this.giftNumView.setOnClickListener(null);
                  this.giftNumView = null;
            }
      }
}
