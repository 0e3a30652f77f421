/*
 * Shows one of the top three gift-ranking entries from a RankBean. initView inflates the layout
 * and lets ButterKnife fill the @BindView fields through RankGiftLayout_ViewBinding. bindData then
 * loads the avatar and gift icon, sets level, name and count, and wires taps to EventDispatcher
 * events. It finally picks the medal and rank-number images by rankNo. Both constructors go
 * through initView, so the fields are bound before any bindData call.
 */
package com.dream.toffee.hall.rank.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.wrapper.RankHolder;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.modules.hall.R2;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

/**
 * 前3名礼物item
 */
public class RankGiftLayout extends LinearLayout {

    /**
     * The annotations use R2 ids because ButterKnife needs constant values in library modules. The
     * generated binding resolves the same names through R.
     */
    @BindView(R2.id.head_image)
    ImageView mHeadImage;
    @BindView(R2.id.champion_image)
    ImageView mChampionImage;
    @BindView(R2.id.rank_no)
    ImageView mRankNo;
    @BindView(R2.id.star_image)
    ImageView mStarImage;
    @BindView(R2.id.name_text)
    TextView mNameText;
    @BindView(R2.id.dec_text)
    TextView mDecText;
    @BindView(R2.id.rank_gift_imageview)
    ImageView mRankGiftImageView;
    @BindView(R2.id.rank_gift_num)
    TextView mRankGiftNum;

    /**
     * Gift found by the latest bind. If the lookup returns null, the gift icon, name text and
     * count keep their earlier values.
     */
    private GiftsBean giftBean;

    public RankGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankGiftLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        View view = inflate(context, R.layout.hall_rank_gift_star, this);
        // Binding must follow inflate, since the binder looks the children up inside view and
        // throws if any of them is absent.
        ButterKnife.bind(this, view);
    }


    public void bindData(final RankBean rank, int rankNo) {
        String icon = rank.getIcon();
        ImageLoader2.loadAvatarThumb(BaseApp.getContext(), icon, mHeadImage, true);
        // The level icon is set before the gift check, so it shows even when the gift id is
        // unknown. The branch below sets the same icon again.
        mStarImage.setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));
        GiftService giftService = ServiceManager.getService(GiftService.class);
        // The long gift id is cast to int, so ids above Integer.MAX_VALUE wrap before the lookup.
        giftBean = giftService.getGiftDataManager().getGiftAt((int) rank.getGiftId());
        if (giftBean != null) {
            String url = giftBean.getGiftIcon();
            // Gift icons skip Glide's disk cache and load against the application context.
            Glide.with(BaseApp.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(mRankGiftImageView);
            mStarImage.setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));
            mDecText.setText(giftBean.getName() + "之王");
            mRankGiftNum.setText("x " + rank.getGiftNum());
        }
        // Tapping the avatar requests room entry for the ranked user's id. Tapping the gift image
        // posts the whole rank wrapped in RankBeanHolder. Each bind replaces both listeners.
        mHeadImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.post(new RoomEnterTypes.RoomEnterEvent(rank.getId(), false));
            }
        });
        mRankGiftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.post(new RankHolder.RankBeanHolder(rank));
            }
        });
        String name = rank.getName();
        // Names over 8 characters are cut to 8 and get "..." appended, so a 12-character name
        // shows as 11 characters.
        if (name.length() > 8) {
            name = name.substring(0, Math.min(name.length(), 8)) + "...";
        }
        mNameText.setText(name);
        // Rank 1 keeps the medal and number images from the layout, while ranks 2 and 3 swap in
        // their own drawables. Any other rankNo changes nothing, leaving the description
        // visibility and images from the layout or a previous bind.
        switch (rankNo) {
            case 1:
                mDecText.setVisibility(VISIBLE);
                break;
            case 2:
                mDecText.setVisibility(VISIBLE);
                mChampionImage.setImageResource(R.drawable.rank_second);
                mRankNo.setImageResource(R.drawable.rank_no2);
                break;
            case 3:
                mDecText.setVisibility(VISIBLE);
                mChampionImage.setImageResource(R.drawable.rank_third);
                mRankNo.setImageResource(R.drawable.rank_no3);
                break;
        }
    }
}
