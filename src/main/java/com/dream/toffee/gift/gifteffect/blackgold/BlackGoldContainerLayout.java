/*
 * Inflates a card layout into this LinearLayout, binds its child views through ButterKnife, and
 * fills them with the sender's and receiver's avatars and names from a FlyScreenBean.
 * setPrictureData shows the picture block and, for one room type, swaps the root background for a
 * transparent one. hidePicture hides the block and puts back the background captured right after
 * inflation, so each show and hide pair leaves the root as it started.
 */
package com.dream.toffee.gift.gifteffect.blackgold;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.R2;
import com.dalsarel.Kerry;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;

/**
 * 黑马播放容器控件
 */
public class BlackGoldContainerLayout extends LinearLayout {

    /**
     * Bound fields must stay non-private, because the binding class assigns them directly.
     */
    @BindView(R2.id.root_view)
    FrameLayout mRootView;
    @BindView(R2.id.fl_black_gold)
    FrameLayout mFlBlackGold;
    @BindView(R2.id.iv_giver)
    ImageView mIvGiver;
    @BindView(R2.id.iv_recipient)
    ImageView mIvRecipient;
    @BindView(R2.id.tv_youandme)
    TextView mTvYouandme;
    @BindView(R2.id.giver_name)
    TextView mGiverName;
    @BindView(R2.id.recipient_name)
    TextView mRecipientName;
    @BindView(R2.id.ll_black_gold_picture)
    RelativeLayout mLlBlackGoldPicture;

    /**
     * Captured once in initView, before any setPrictureData call can replace the root background.
     */
    private Drawable mOriginalBackground;

    public BlackGoldContainerLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gift_black_gold_container_layout, this);
        // Must follow inflate, because binding looks up the ids among the views just added to this
        // layout.
        ButterKnife.bind(this);
        mOriginalBackground = mRootView.getBackground();
    }

    /**
     * 隐藏黑马的图片
     */
    public void hidePicture() {
        // Restores the root to the background it had when the layout was inflated.
        if (mLlBlackGoldPicture.getVisibility() == View.VISIBLE) {
            mLlBlackGoldPicture.setVisibility(GONE);
        }
        //恢复原状
        mRootView.setBackground(mOriginalBackground);
    }

    /**
     * 设置黑马图片数据
     *
     * @param bean 数据
     */
    public void setPrictureData(FlyScreenBean bean) {

        // A null bean leaves the card's current content and visibility unchanged.
        if (bean == null) {
            Logger.warn("BlackGoldContainerLayout", " flyScreenBean is null");
            return;
        }

        //特定房间模式下背景透明
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomType() == 60) {
            mRootView.setBackground(getResources().getDrawable(R.color.transparent));
        }

        Logger.info("BlackGoldContainerLayout", "FlyScreenBean =%s", bean.toString());
        mLlBlackGoldPicture.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getSenderIconUrl())) {
            // Avatars skip the disk cache, load at IMMEDIATE priority and pass through
            // CircleBorderTransform. A missing URL loads the dark default head directly, and a
            // failed load shows the light one.
            Glide.with(Kerry.getContext()).load(bean.getSenderIconUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.skin_ic_default_round_light_head)
                    .placeholder(R.drawable.skin_ic_default_round_dark_head)
                    .priority(Priority.IMMEDIATE).dontAnimate().transform(new CircleBorderTransform()).into(mIvGiver);
        } else {
            Glide.with(Kerry.getContext()).load(Integer.valueOf(R.drawable.skin_ic_default_round_dark_head)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().transform(new CircleBorderTransform()).into(mIvGiver);
        }

        // The receiver's avatar follows the same rules as the sender's.
        if (!TextUtils.isEmpty(bean.getReceive_icon())) {
            Glide.with(Kerry.getContext()).load(bean.getReceive_icon()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.skin_ic_default_round_light_head)
                    .placeholder(R.drawable.skin_ic_default_round_dark_head)
                    .priority(Priority.IMMEDIATE).dontAnimate().transform(new CircleBorderTransform()).into(mIvRecipient);
        } else {
            Glide.with(Kerry.getContext()).load(Integer.valueOf(R.drawable.skin_ic_default_round_dark_head)).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().transform(new CircleBorderTransform()).into(mIvRecipient);
        }
        mGiverName.setText(bean.getFromName());
        // The separator text is a fixed string, not a value taken from the bean.
        mTvYouandme.setText("&");
        mRecipientName.setText(bean.getToName());

    }


}
