/*
 * Builds one seat tile. Each constructor chains to the three-argument form, which inflates the
 * seat layout into this view and then looks up its children. initViews fills both this class's
 * fields and the fields inherited from UserChairView, finishing with bindSvgaCallback. canPlaySvga
 * lets SVGA effects play only while the name text is not blank.
 */
package com.dream.toffee.room.home.chair.userchair;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.chair.ChairCharmView;
import com.dream.toffee.room.plugin.emoji.EmojiView;
import com.dream.toffee.widgets.view.RippleBackground;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomChairItemView extends UserChairView{

    public ImageView headWear;//头像框
    public ImageView headPlaceholder;
    public ImageView ringImage;
    public ImageView bgImage;
    public ImageView headBg;
    public TextView dateSelectDesc;
    public View hostFlag;//房主标示
    public View assistModeFlag;//协管标识
    public ChairCharmView charmView;//麦位魅力值

    public TextView chairIndexView;

    public RoomChairItemView(Context context) {
        this(context, null);
    }

    public RoomChairItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomChairItemView(Context context, @Nullable AttributeSet attrs, int style) {
        super(context, attrs, style);
        // attachToRoot is true, so the inflated children become this view's own. initViews must
        // follow, since findViewById only finds them after inflation.
        LayoutInflater.from(context).inflate(R.layout.gv_palyer_item, this, true);
        initViews();
    }

    @Override
    protected boolean canPlaySvga() {
        // Trimming makes a name of only spaces count as empty, so a seat with such a name plays no
        // SVGA.
        String content = nameView.getText().toString().trim();
        return !TextUtils.isEmpty(content);
    }

    /**
     * Several inherited fields get specific views: decorView is the ban-mic flag, placeholderView
     * the love icon, infoView the week star, avatarView the week winner, badgeView the angel icon,
     * flagView the mic game flag and ringView the dare game selection.
     */
    public void initViews(){
        nameView = (TextView)findViewById(R.id.tv_gv_head_name);
        iconView = (ImageView)findViewById(R.id.civ_gv_head_img);
        headBg = (ImageView)findViewById(R.id.civ_gv_head_img_bg);
        decorView = (ImageView)findViewById(R.id.iv_ban_mic_flag);
        hostFlag = findViewById(R.id.flt_host_flag);
        rippleBackground = (RippleBackground)findViewById(R.id.civ_gv_head_bg_ring);
        ringImage = (ImageView)findViewById(R.id.room_chair_speaking_ring);
        emojiView = (EmojiView)findViewById(R.id.emojiImage);
        bgImage = (ImageView)findViewById(R.id.iv_intimate_friend);
        svgaEffect = (SVGAImageView)findViewById(R.id.svga_intimate_friend);
        headWear = (ImageView)findViewById(R.id.iv_chair_head_wear);
        headPlaceholder = (ImageView)findViewById(R.id.iv_chair__head_placeholder);
        dateSelectDesc = (TextView)findViewById(R.id.tv_date_select_desc);
        placeholderView = findViewById(R.id.room_love_icon);
        infoView = findViewById(R.id.room_week_star);
        avatarView = findViewById(R.id.room_week_winner);
        badgeView = findViewById(R.id.room_angel);
        bgView = (ImageView)findViewById(R.id.iv_user_effect);
        assistModeFlag = findViewById(R.id.assist_mode_flag);
        svgaView = (SVGAImageView)findViewById(R.id.svga_show_url);
        secondSvgaView = (SVGAImageView)findViewById(R.id.svga_bg_url);
        charmView = (ChairCharmView)findViewById(R.id.view_chair_charm);
        chairIndexView = (TextView)findViewById(R.id.chair_index);
        flagView = (ImageView)findViewById(R.id.ivMicGameFlag);
        ringView = (ImageView)findViewById(R.id.ivDareGameSelected);
        // Called last, after every SVGA view field has been assigned.
        bindSvgaCallback();
    }

    public void setAssistModeVisible(boolean visible) {
        // GONE also removes the flag's layout space; initViews must have assigned assistModeFlag
        // before this is called.
        assistModeFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
