/*
 * Binds a notice-gift input dialog's views and click handlers to its fields, in the form the
 * ButterKnife library generates. The constructor finds each required view inside the source view,
 * casts it and stores it in the target's fields. It then wires the send and close views to the
 * target's handler methods through debouncing click listeners. The two clicked views are also kept
 * here so that unbind can detach their listeners. unbind clears the target's fields, and a second
 * call throws.
 */
package com.dream.toffee.gift.notice.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.toffee.gift.R;

public final class NoticeGiftInputDialog_ViewBinding implements Unbinder {
    private NoticeGiftInputDialog target;
    /**
     * Kept only so unbind can remove its listener; the target's mSendIv holds the same view.
     */
    private View sendView;
    /**
     * The close view has no field on the target, so this reference and its listener are the only
     * ties to it.
     */
    private View closeView;

    @UiThread
    public NoticeGiftInputDialog_ViewBinding(final NoticeGiftInputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source, and the quoted text
        // names the field in the error message.
        target.mBackgroundIv = Utils.findRequiredViewAsType(source, R.id.gift_notice_bg_iv, "field 'mBackgroundIv'", ImageView.class);
        // This view is looked up once and used twice, as the mSendIv field and as the click
        // source, so its description names both.
        view = Utils.findRequiredView(source, R.id.gift_notice_send_iv, "field 'mSendIv' and method 'onSendNoticeGift'");
        target.mSendIv = Utils.castView(view, R.id.gift_notice_send_iv, "field 'mSendIv'", ImageView.class);
        sendView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a
        // quick double tap calls onSendNoticeGift once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendNoticeGift();
            }
        });
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.gift_notice_content_et, "field 'mContentEt'", EditText.class);
        target.mContentCountTv = Utils.findRequiredViewAsType(source, R.id.gift_notice_count_tv, "field 'mContentCountTv'", TextView.class);
        target.mGiftLogoIv = Utils.findRequiredViewAsType(source, R.id.gift_notice_logo_iv, "field 'mGiftLogoIv'", ImageView.class);
        target.mGiftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_notice_name_tv, "field 'mGiftNameTv'", TextView.class);
        target.mNoticeTitleTv = Utils.findRequiredViewAsType(source, R.id.gift_notice_title_tv, "field 'mNoticeTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gift_notice_close_iv, "method 'onCloseDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeGiftInputDialog target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundIv = null;
        target.mSendIv = null;
        target.mContentEt = null;
        target.mContentCountTv = null;
        target.mGiftLogoIv = null;
        target.mGiftNameTv = null;
        target.mNoticeTitleTv = null;

        // The listeners capture target, so they are detached here to stop the views from holding
        // it after unbinding.
        sendView.setOnClickListener(null);
        sendView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
