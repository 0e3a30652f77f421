/*
 * A chair cell for the intimate layout: it inflates its own layout into itself and points the
 * inherited UserChairView view fields, plus its own ring, background and intimate-frame fields, at
 * views in that layout. SVGA playback is allowed only when the name text is not blank.
 */
package com.dream.toffee.room.home.chair.intimatechair.bgadapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.chair.userchair.UserChairView;
import com.dream.toffee.room.plugin.emoji.EmojiView;
import com.dream.toffee.widgets.view.RippleBackground;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomIntimateItemView extends UserChairView {

    public FrameLayout intimateLayout;
    public ImageView ringImage;
    public ImageView bgImage;

    public RoomIntimateItemView(Context context) {
        this(context, null);
    }

    public RoomIntimateItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomIntimateItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true must come before findViews, because findViews looks up
        // children of this view.
        LayoutInflater.from(context).inflate(R.layout.room_intimate_item, this, true);
        findViews();
    }

    @Override
    protected boolean canPlaySvga() {
        // The name is trimmed first, so a name of only spaces counts as empty and blocks playback.
        return !TextUtils.isEmpty(this.nameView.getText().toString().trim());
    }

    /**
     * Assigns fields inherited from UserChairView, so the parent's logic works on views from this
     * layout.
     */
    public void findViews() {
        this.nameView = (TextView) findViewById(R.id.intimate_item_tv_gv_head_name);
        this.iconView = (ImageView) findViewById(R.id.civ_gv_head_img);
        this.decorView = (ImageView) findViewById(R.id.iv_ban_mic_flag);
        this.rippleBackground = (RippleBackground) findViewById(R.id.civ_gv_head_bg_ring);
        this.ringImage = (ImageView) findViewById(R.id.room_chair_speaking_ring);
        this.emojiView = (EmojiView) findViewById(R.id.emojiImage);

        this.intimateLayout = (FrameLayout) findViewById(R.id.intimate_fl);
        this.bgImage = (ImageView) findViewById(R.id.iv_intimate_friend);

        this.svgaEffect = (SVGAImageView) findViewById(R.id.svga_intimate_friend);
        this.placeholderView = findViewById(R.id.room_love_icon);
        this.infoView = findViewById(R.id.room_week_star);
        this.avatarView = findViewById(R.id.room_week_winner);
        this.badgeView = findViewById(R.id.room_angel);

        this.bgView = (ImageView) findViewById(R.id.iv_user_effect);
        this.svgaView = (SVGAImageView) findViewById(R.id.svga_show_url);
        this.secondSvgaView = (SVGAImageView) findViewById(R.id.svga_bg_url);
        // Called last, once every field above has been assigned from this layout.
        bindSvgaCallback();
    }

}
