/*
 * Shows one ranked user row in a gift leaderboard: avatar, name, sex and level icons, the gift
 * with its count, and two tap targets. The constructor inflates the layout and caches child views
 * by id, then bindData fills them from a RankBean plus the gift found through GiftService, and
 * taps post events through EventDispatcher. Rebinding overwrites text, images and listeners, but
 * anything a branch skips keeps its earlier value.
 */
package com.dream.toffee.hall.rank.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.wrapper.RankHolder;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.EventDispatcher;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import proto.client.Common;

public class RankGiftItemView extends LinearLayout {


    private ImageView headImage;

    private TextView nameText;

    private ImageView sexImage;

    private ImageView levelImage;

    private LinearLayout giftContainer;

    private TextView giftNameText;

    private TextView giftNumText;

    private ImageView giftImage;

    /**
     * Gift found by the latest bindData. When it is null, the gift icon, name, count and level
     * icon are not touched and show whatever they held before.
     */
    private GiftsBean gift;

    protected RankGiftItemView() {
        super(null);

    }

    /**
     * The children are looked up only after inflate has attached the layout to this view, because
     * findViewById searches this view's own children.
     */
    public RankGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.hall_rank_gift_item_view, this);
        headImage = findViewById(R.id.head_image);
        nameText = findViewById(R.id.name_text);
        sexImage = findViewById(R.id.sex_iamge);
        levelImage = findViewById(R.id.star_image);
        giftContainer = findViewById(R.id.rl_gift_container);
        giftNameText = findViewById(R.id.dec_text);
        giftNumText = findViewById(R.id.rank_gift_num);
        giftImage = findViewById(R.id.rank_gift_imageview);
    }

    public void bindData(final RankBean rank, int rankNo, final int type) {
        String url = rank.getIcon();
        ImageLoader2.loadAvatarThumb(BaseApp.getContext(), url, headImage, true);
        // Only the two listed sex values change the icon. Any other value keeps the image the view
        // already showed.
        if (rank.getSex() == Common.SexType.MAIL.getNumber()) {
            sexImage.setImageResource(R.drawable.skin_ic_dark_boy);
        } else if (rank.getSex() == Common.SexType.FEMAIL.getNumber()) {
            sexImage.setImageResource(R.drawable.skin_ic_dark_girl);
        }

        // The long gift id is narrowed to int for the lookup, so an id above Integer.MAX_VALUE
        // wraps to a different number.
        gift = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rank.getGiftId());
        if (gift != null) {
            String giftUrl = gift.getGiftIcon();
            // DiskCacheStrategy.NONE keeps gift icons out of Glide's disk cache. The application
            // context ties the request to the app rather than to this view's screen.
            Glide.with(BaseApp.getContext()).load(giftUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(giftImage);
            levelImage.setImageResource(LevelIcons.getLevelIcon(rank.getLevel()));
            giftNameText.setText(gift.getName() + "之王");
            giftNumText.setText("x " + rank.getGiftNum());
        }
        // Both listeners are replaced on every bind, so a tap always refers to the rank captured
        // by the most recent call.
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.post(new RoomEnterTypes.RoomEnterEvent(rank.getId(), false));
            }
        });
        giftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDispatcher.post(new RankHolder.RankBeanHolder(rank));
            }
        });
        String name = rank.getName();
        // A 10-character name becomes its first 8 characters plus "...", which is 11 in all. Names
        // of 8 or fewer pass unchanged, and length counts UTF-16 units.
        if (name.length() > 8) {
            name = name.substring(0, Math.min(name.length(), 8)) + "...";
        }
        nameText.setText(name);
        // Only type 1 reveals the gift name. Other types leave its visibility as the layout or an
        // earlier bind set it.
        switch (type) {
            case 1:
                giftNameText.setVisibility(VISIBLE);
                break;

        }
    }
}
