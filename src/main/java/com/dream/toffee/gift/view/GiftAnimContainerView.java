/*
 * A FrameLayout that inflates a fixed layout of gift animation slots into itself and exposes each
 * slot through a getter. The slots are one frame for the big animation, four numbered gift rows,
 * one notice row and one gem-gift row. The slots are looked up once, at construction. Only the
 * single-argument constructor exists, so the view can be created only in code and not inflated
 * from XML.
 */
package com.dream.toffee.gift.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dream.toffee.gift.R;

public class GiftAnimContainerView extends FrameLayout {

    private FrameLayout mBigAnimContainer;
    private LinearLayout mGiftContainer1;
    private LinearLayout mGiftContainer2;
    private LinearLayout mGiftContainer3;
    private LinearLayout mGiftContainer4;
    private LinearLayout mIntimateNoticeContainer;
    private LinearLayout mGemGiftContainer;

    public GiftAnimContainerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.gift_anim_container_layout, this);
        mBigAnimContainer = (FrameLayout) findViewById(R.id.llt_big_gift_contianer);
        mGiftContainer1 = (LinearLayout) findViewById(R.id.llt_gift_con1);
        mGiftContainer2 = (LinearLayout) findViewById(R.id.llt_gift_con2);
        mGiftContainer3 = (LinearLayout) findViewById(R.id.llt_gift_con3);
        mGiftContainer4 = (LinearLayout) findViewById(R.id.llt_gift_con4);
        mIntimateNoticeContainer = (LinearLayout) findViewById(R.id.into_friend_notice);
        mGemGiftContainer = (LinearLayout) findViewById(R.id.ll_gem_gift_con);

    }

    public FrameLayout getBigAnimContianerLayout() {
        return mBigAnimContainer;
    }

    public LinearLayout getGiftContianer1Layout() {
        return mGiftContainer1;
    }

    public LinearLayout getGiftContianer2Layout() {
        return mGiftContainer2;
    }

    public LinearLayout getGiftContianer3Layout() {
        return mGiftContainer3;
    }

    public LinearLayout getGiftContianer4Layout() {
        return mGiftContainer4;
    }

    public LinearLayout getIntimateNoticeLayout() {
        return this.mIntimateNoticeContainer;
    }

    public LinearLayout getGemGiftContainerLayout() {
        return this.mGemGiftContainer;
    }
}
