/*
 * Compound vertical LinearLayout for one entry of the gift ranking, inflated from
 * hall_rank_gift_star. bindRank fills the avatar, level icon, gift icon and count, and a shortened
 * name. It then styles the view by position. Position 1 shows a caption made of the gift name plus
 * 之王, and shows the spacer views. Positions 2 and 3 show the gap value with the second or third
 * place images. Other positions get no extra styling. Clicking the avatar posts a RoomEnterEvent
 * for that entry's user id.
 */
package com.dream.toffee.hall.rank.gift.secondLevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

public class RankGiftSecondLevelLayout extends LinearLayout {


    private ImageView headImage;
    private ImageView championImage;
    private ImageView starImage;
    private ImageView rankNoImage;
    private TextView nameText;
    private TextView decText;
    private ImageView giftImage;
    private TextView giftNumText;
    private TextView spaceText;
    private TextView emptyText;
    private Context mContext;
    /**
     * Set again on every bindRank, so a failed lookup leaves it null for that bind.
     */
    private GiftsBean gift;

    public RankGiftSecondLevelLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public RankGiftSecondLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    /**
     * Both constructors call this. Inflating with this as root adds the layout's children
     * directly, so the findViewById calls below find them.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.hall_rank_gift_star, this);

        headImage = findViewById(R.id.head_image);
        championImage = findViewById(R.id.champion_image);
        rankNoImage = findViewById(R.id.rank_no);
        starImage = findViewById(R.id.star_image);
        nameText = findViewById(R.id.name_text);
        giftNumText = findViewById(R.id.rank_gift_num);
        giftImage = findViewById(R.id.rank_gift_imageview);
        decText = findViewById(R.id.dec_text);
        spaceText = findViewById(R.id.tv_space);
        emptyText = findViewById(R.id.tv_empty);

    }

    public void bindRank(final RankBean rank, int position) {
        String url = rank.getIcon();
        ImageLoader2.loadAvatarThumb(Kerry.getContext(), url, headImage, true);

        // The level icon is set here whether or not the gift lookup succeeds, and again inside the
        // gift branch with the same value.
        starImage.setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));

        gift = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rank.getGiftId());
        // For an unknown gift id, the gift image and count keep whatever they showed before.
        if (gift != null) {

            String pic = gift.getGiftIcon();
            Glide.with(Kerry.getContext()).load(pic).diskCacheStrategy(DiskCacheStrategy.NONE).into(giftImage);

            starImage.setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));
            giftNumText.setText(String.valueOf("x " + rank.getGiftNum()));
        }

        // The listener captures this call's final rank, so each bind replaces it with one for the
        // new user.
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(rank.getId(), false));
            }
        });


        String name = rank.getName();
        // Names longer than 8 chars are cut to the first 8 plus "...". For example, "ABCDEFGHIJ"
        // becomes "ABCDEFGH...". A name of exactly 8 chars is kept. The count is in UTF-16 units.
        if (name.length() > 8) {
            name = name.substring(0, 8) + "...";
        }
        nameText.setText(name);

        // Positions are 1-based. Only 1, 2 and 3 get special styling.
        switch (position) {

            case 1:
                // The caption is hidden when either the gift or its name is missing.
                if (gift == null || gift.getName() == null) {
                    decText.setVisibility(GONE);
                } else {
                    decText.setVisibility(VISIBLE);
                    decText.setText(gift.getName() + "之王");
                }
                // Position 1 is the only case that makes the empty and spacer views visible.
                emptyText.setVisibility(VISIBLE);
                spaceText.setVisibility(VISIBLE);
                break;
            case 2:
                decText.setVisibility(VISIBLE);
                decText.setText(Kerry.getString(R.string.star_vaule) + " " + rank.getGapVal());
                // Positions 2 and 3 set the caption background to transparent, replacing whatever
                // the layout gave it.
                decText.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                championImage.setImageResource(R.drawable.rank_second);
                rankNoImage.setImageResource(R.drawable.rank_no2);
                break;
            case 3:
                decText.setVisibility(VISIBLE);
                decText.setText(Kerry.getString(R.string.star_vaule) + " " + rank.getGapVal());
                decText.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                championImage.setImageResource(R.drawable.rank_third);
                rankNoImage.setImageResource(R.drawable.rank_no3);
                break;
            // Any other position keeps the layout's defaults for the caption and rank images.
            default:
                break;
        }


    }

}
