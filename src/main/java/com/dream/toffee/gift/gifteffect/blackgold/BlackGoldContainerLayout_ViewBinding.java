/*
 * Assigns each @BindView field of BlackGoldContainerLayout by finding its id under the source view
 * and casting the view to the declared type, then clears those fields in unbind.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type. unbind works once: it sets target to null, so a second call throws.
 */
package com.dream.toffee.gift.gifteffect.blackgold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public class BlackGoldContainerLayout_ViewBinding implements Unbinder {
    private BlackGoldContainerLayout target;

    @UiThread
    public BlackGoldContainerLayout_ViewBinding(BlackGoldContainerLayout target, View source) {
        this.target = target;

        // The assignments are independent of each other, but a failed lookup aborts the
        // constructor and leaves the fields before it already set.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
        target.mFlBlackGold = Utils.findRequiredViewAsType(source, R.id.fl_black_gold, "field 'mFlBlackGold'", FrameLayout.class);
        target.mIvGiver = Utils.findRequiredViewAsType(source, R.id.iv_giver, "field 'mIvGiver'", ImageView.class);
        target.mIvRecipient = Utils.findRequiredViewAsType(source, R.id.iv_recipient, "field 'mIvRecipient'", ImageView.class);
        target.mTvYouandme = Utils.findRequiredViewAsType(source, R.id.tv_youandme, "field 'mTvYouandme'", TextView.class);
        target.mGiverName = Utils.findRequiredViewAsType(source, R.id.giver_name, "field 'mGiverName'", TextView.class);
        target.mRecipientName = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'mRecipientName'", TextView.class);
        target.mLlBlackGoldPicture = Utils.findRequiredViewAsType(source, R.id.ll_black_gold_picture, "field 'mLlBlackGoldPicture'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackGoldContainerLayout target = this.target;
        // Rejects a second unbind, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the layout's references to its child views.
        target.mRootView = null;
        target.mFlBlackGold = null;
        target.mIvGiver = null;
        target.mIvRecipient = null;
        target.mTvYouandme = null;
        target.mGiverName = null;
        target.mRecipientName = null;
        target.mLlBlackGoldPicture = null;
    }
}
