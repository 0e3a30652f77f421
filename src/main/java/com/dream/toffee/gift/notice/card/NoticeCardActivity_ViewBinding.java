/*
 * Binds NoticeCardActivity's views by id into its fields and routes clicks on the card, both
 * avatars, the save icon and the share icon to the activity's handler methods; unbind reverses all
 * of it. The constructor must run after source holds the layout, since each required lookup throws
 * if its id is missing. The five clickable views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.dream.toffee.gift.notice.card;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;
import com.dream.toffee.widgets.view.CircleImageView;

public final class NoticeCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private NoticeCardActivity target;

    private View cardBackgroundView, senderView, receiverView, saveView, shareView;

    @UiThread
    public NoticeCardActivity_ViewBinding(final NoticeCardActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and goes into the exception thrown
        // when the view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.gift_notice_card_rl, "field 'mCardBackgroundRl' and method 'onCardClick'");
        // castView checks the view against the field's type and throws with the same description
        // if it does not match.
        target.mCardBackgroundRl = Utils.castView(view, R.id.gift_notice_card_rl, "field 'mCardBackgroundRl'", RelativeLayout.class);
        cardBackgroundView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap calls onCardClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_sender_iv, "field 'mSenderIv' and method 'onShowSenderPlayerCard'");
        target.mSenderIv = Utils.castView(view, R.id.gift_card_sender_iv, "field 'mSenderIv'", CircleImageView.class);
        senderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowSenderPlayerCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_card_receiver_iv, "field 'mReceiverIv' and method 'onShowReceiverPlayerCard'");
        target.mReceiverIv = Utils.castView(view, R.id.gift_card_receiver_iv, "field 'mReceiverIv'", CircleImageView.class);
        receiverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowReceiverPlayerCard();
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.mNoticeContentTv = Utils.findRequiredViewAsType(source, R.id.gift_card_content_tv, "field 'mNoticeContentTv'", TextView.class);
        target.mRoomNameTv = Utils.findRequiredViewAsType(source, R.id.gift_card_location_tv, "field 'mRoomNameTv'", TextView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.gift_card_date_tv, "field 'mDateTv'", TextView.class);
        target.mLocationLabelTv = Utils.findRequiredViewAsType(source, R.id.gift_card_location_label_tv, "field 'mLocationLabelTv'", TextView.class);
        target.mDateLabelTv = Utils.findRequiredViewAsType(source, R.id.gift_card_date_label_tv, "field 'mDateLabelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift_card_save_iv, "field 'mSaveIv' and method 'onSaveCard'");
        target.mSaveIv = Utils.castView(view, R.id.gift_card_save_iv, "field 'mSaveIv'", ImageView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveCard();
            }
        });
        target.mBlurBackgroundIv = Utils.findRequiredViewAsType(source, R.id.gift_notice_blur_bg_iv, "field 'mBlurBackgroundIv'", ImageView.class);
        // mMaskView is kept as a plain View, so no cast is needed.
        target.mMaskView = Utils.findRequiredView(source, R.id.gift_notice_mask_bg_view, "field 'mMaskView'");
        target.mCardTitleTv = Utils.findRequiredViewAsType(source, R.id.gift_card_title_tv, "field 'mCardTitleTv'", TextView.class);

        // The share icon is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.gift_card_share_iv, "method 'onShareCard'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareCard();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below can still reach the
        // activity.
        NoticeCardActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references into the view hierarchy.
        target.mCardBackgroundRl = null;
        target.mSenderIv = null;
        target.mReceiverIv = null;
        target.mNoticeContentTv = null;
        target.mRoomNameTv = null;
        target.mDateTv = null;
        target.mLocationLabelTv = null;
        target.mDateLabelTv = null;
        target.mSaveIv = null;
        target.mBlurBackgroundIv = null;
        target.mMaskView = null;
        target.mCardTitleTv = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity after unbind.
        cardBackgroundView.setOnClickListener(null);
        cardBackgroundView = null;
        senderView.setOnClickListener(null);
        senderView = null;
        receiverView.setOnClickListener(null);
        receiverView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
