/*
 * A single emoji cell that shows a name and an icon loaded from a local file, and sends that emoji
 * to the room when tapped. Views and the click filter are set up in the one-argument constructor,
 * or in onFinishInflate when the cell is inflated from a layout. setData must come after that,
 * because bindData writes to the found views. A tap is ignored while the click filter reports a
 * fast click, or before data is set. Otherwise the icon plays a short bounce and the emoji id goes
 * to the room's emoji controller.
 */
package com.dream.toffee.room.plugin.emoji;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.R;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;

import java.io.File;

public class EmojiItemView extends RelativeLayout {

    private TextView nameView;
    private ImageView iconView;
    private EmojiConfigData.EmojiBean emojiData;
    /**
     * Created together with the views; the click listener reads it on every tap.
     */
    private ClickFilter clickThrottle;

    public EmojiConfigData.EmojiBean getData() {
        return emojiData;
    }

    public void setData(EmojiConfigData.EmojiBean bean) {
        this.emojiData = bean;
        bindData();
    }

    public EmojiItemView(Context context) {
        super(context);
        // Views and the click filter are set up here, since onFinishInflate runs only when this
        // view comes from a layout.
        LayoutInflater.from(context).inflate(R.layout.room_emoji_grid_item_view, this);
        clickThrottle = new ClickFilter();
        initViews();
    }

    public EmojiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used when inflated from XML; the views and click filter are set up afterwards in
        // onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.room_emoji_grid_item_view, this);
    }

    public EmojiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.room_emoji_grid_item_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clickThrottle = new ClickFilter();
        initViews();
    }

    private void initViews() {
        nameView = findViewById(R.id.tv_gift_name);
        iconView = findViewById(R.id.iv_imgGiftItem);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter key is this class name and the window is 500 ms, the same length as
                // the bounce animation.
                if (!clickThrottle.isFastClick(getClass().getName(), 500)) {
                    // A cell with no data yet ignores the tap instead of sending an emoji.
                    if (emojiData == null) {
                        return;
                    }

                    createScaleAnimator(iconView).start();
                    ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getEmojiCtrl().sendEmoji(emojiData.getEmojiId());
                }
            }
        });
    }

    private void bindData() {
        nameView.setText(emojiData.getName());
        // The icon is a local file path. With DiskCacheStrategy.NONE, Glide keeps no disk-cached
        // copy, so the file is read again on each bind.
        Glide.with(BaseApp.getContext()).load(new File(emojiData.getIcon())).diskCacheStrategy(DiskCacheStrategy.NONE).into(iconView);
    }


    public ObjectAnimator createScaleAnimator(View view) {
        // Six keyframes are spread evenly over 500 ms, 100 ms per step: the icon shrinks to 0.5,
        // overshoots to 1.2 and settles at 1. "ScaleX" resolves to setScaleX on the view.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("ScaleX", 1f, 0.8f, 0.5f, 1.2f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.8f, 0.5f, 1.2f, 0.9f, 1f));
        scaleAnimator.setDuration(500);
        return scaleAnimator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
