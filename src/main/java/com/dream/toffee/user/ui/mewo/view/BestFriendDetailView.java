/*
 * A card showing one intimate friend. Every constructor inflates the layout, caches the child
 * views and wires the click listeners. The buttons post EventBus events or open the intimate shop
 * through ARouter. setView fills the card from a FriendInfo. It looks up a TitleStyle by type2
 * and, when one exists, takes colours, gradients, the head frame and the background image from the
 * style's strings and URLs; otherwise it falls back to default resources. The listeners read the
 * friendId, friendName and type that setView stores, so a click before setView sends 0 and null.
 * setViewType decides which coordinates anchor the more-button popup.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.widgets.progressbar.RectangleProgressBar;
import com.dream.toffee.widgets.view.CircleImageView;
import com.dalsarel.util.CircleBorderTransform;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import app.proto2.ProtoMessages3;

public class BestFriendDetailView extends FrameLayout {
    private TextView accompanyLevelLabel;
    private TextView accompanyLevelView;
    private TextView accompanyTimeLabel;
    private TextView accompanyTimeView;
    private TextView accompanyValueLabel;
    private TextView accompanyValueView;
    private ImageView closeView;
    private TextView exchangeView;
    /**
     * Set by setView and sent by every click listener.
     */
    private long friendId;
    private String friendName;
    private ImageView headBgView;
    private CircleImageView headView;
    private ImageView moreView;
    private RectangleProgressBar progressBar;
    private RelativeLayout rootLayout;
    /**
     * Copied from FriendInfo.type and passed to the shop as intimate_type.
     */
    private int type;
    private TextView typeView;
    private TextView nameView;
    private ImageView editIcon;
    /**
     * 0 makes the more button use window coordinates, and any other value uses screen coordinates.
     * It is also sent in each IntimateDetail event.
     */
    private int viewType;

    public BestFriendDetailView(Context context) {
        super(context);
        init();
    }

    public BestFriendDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BestFriendDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        setListeners();
    }

    private void findViews() {
        // Inflating with attachToRoot true adds the layout's children under this FrameLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(com.dream.toffee.modules.user.R.layout.user_view_best_friend_detail, this, true);
        this.progressBar = (RectangleProgressBar) findViewById(com.dream.toffee.modules.user.R.id.rectangle_progress);
        this.headView = (CircleImageView) findViewById(com.dream.toffee.modules.user.R.id.iv_best_friend_head);
        this.headBgView = (ImageView) findViewById(com.dream.toffee.modules.user.R.id.iv_best_friend_head_bg);
        this.typeView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_type);
        this.nameView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_name);
        this.accompanyValueView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_accompany_value);
        this.exchangeView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_exchange);
        this.accompanyTimeView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_accompany_time);
        this.accompanyLevelView = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_best_friend_accompany_level);
        this.accompanyLevelLabel = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_mewo_accompany_level_label);
        this.accompanyTimeLabel = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_mewo_accompany_time_label);
        this.accompanyValueLabel = (TextView) findViewById(com.dream.toffee.modules.user.R.id.tv_mewo_accompany_value_label);
        this.closeView = (ImageView) findViewById(com.dream.toffee.modules.user.R.id.iv_best_friend_close);
        this.moreView = (ImageView) findViewById(com.dream.toffee.modules.user.R.id.iv_best_friend_more);
        this.rootLayout = (RelativeLayout) findViewById(com.dream.toffee.modules.user.R.id.rl_best_friend_root);
        this.editIcon = (ImageView) findViewById(com.dream.toffee.modules.user.R.id.iv_edit);
    }

    private void setListeners() {
        // The bar starts empty until setView supplies experience values.
        this.progressBar.setProgress(0);
        this.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra event is posted before navigating. The shop receives the name, the id,
                // the type and the intimacy text currently shown on the card, trimmed.
                EventBus.post(new IntimateResult.IntimateExtra());
                ARouter.getInstance().build("/shop/ui/IntimateShopActivity").withString("intimate_name", BestFriendDetailView.this.friendName).withLong("intimate_id", BestFriendDetailView.this.friendId).withString("intimate_value", BestFriendDetailView.this.accompanyValueView.getText().toString().trim()).withInt("intimate_type", BestFriendDetailView.this.type).navigation();
            }
        });
        this.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                // The anchor is the bottom-right corner of the button. For example, a 40x40 button
                // at (300, 120) gives the anchor (340, 160).
                if (BestFriendDetailView.this.viewType == 0) {
                    view.getLocationInWindow(location);
                } else {
                    view.getLocationOnScreen(location);
                }
                EventBus.post(new IntimateResult.IntimateDetail(BestFriendDetailView.this.friendId, BestFriendDetailView.this.friendName, location[0] + view.getWidth(), location[1] + view.getHeight(), BestFriendDetailView.this.viewType));
            }
        });
        this.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.post(new UserModels.HeadClickEvent());
                // A head click posts two events: a generic head-click event, and user flags
                // holding the friend id with both flags false.
                EventBus.post(new UserModels.UserFlags(BestFriendDetailView.this.friendId, false, false));
            }
        });
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] closeLocation = new int[2];
                // The close button always uses window coordinates, whatever viewType is, but it
                // still sends viewType.
                view.getLocationInWindow(closeLocation);
                EventBus.post(new IntimateResult.IntimateDetail(BestFriendDetailView.this.friendId, BestFriendDetailView.this.friendName, closeLocation[0] + view.getWidth(), closeLocation[1] + view.getHeight(), BestFriendDetailView.this.viewType));
            }
        });
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setView(ProtoMessages3.FriendInfo bestFriend) {
        if (bestFriend != null) {
            this.friendId = bestFriend.friendId;
            this.type = bestFriend.type;
            this.friendName = bestFriend.friendName;
            ProtoMessages3.TitleStyle titleStyle = ServiceManager.getService(IntimateService.class).getIntimateByType(bestFriend.type2);
            if (titleStyle != null) {
                // Names longer than 10 characters are cut to their first 10 plus "...". A
                // 12-character name shows 10 characters and the ellipsis.
                if (this.friendName.length() > 10) {
                    this.nameView.setText(this.friendName.substring(0, 10) + "...");
                } else {
                    this.nameView.setText(this.friendName);
                }
                this.nameView.setTextColor(parseColor(titleStyle.listTitleTextColor));
                // With a frame URL, the head's own border is removed and the frame image is shown
                // behind it. Without one, the head gets a 2dp white border and the frame view
                // becomes INVISIBLE, which keeps its layout space.
                if (titleStyle.listHeadImageFrameUrl != null && !TextUtils.isEmpty(titleStyle.listHeadImageFrameUrl)) {
                    this.headView.setBorderWidth(0);
                    this.headBgView.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(ImageUrls.getFullUrl(titleStyle.listHeadImageFrameUrl)).into(this.headBgView);
                } else {
                    this.headView.setBorderColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                    this.headView.setBorderWidth(DensityUtil.dip2px(getContext(), 2.0f));
                    this.headBgView.setVisibility(View.INVISIBLE);
                }
                // Both gradient stops use the theme colour, so the fill is solid. Gradient type 0
                // is linear.
                int[] gradientColors = new int[]{parseColor(titleStyle.listThemeColor), parseColor(titleStyle.listThemeColor)};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 4.0f));
                gradientDrawable.setGradientType(0);
                this.typeView.setBackgroundDrawable(gradientDrawable);
                this.typeView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                TextView textView = this.typeView;
                // A title set on the friend takes priority, and an empty one falls back to the
                // style's name.
                CharSequence charSequence = bestFriend.intimateTitle.isEmpty() ? titleStyle.name : bestFriend.intimateTitle;
                textView.setText(charSequence);
                this.accompanyLevelLabel.setTextColor(parseColor(titleStyle.listTitleTextColor));
                this.accompanyLevelView.setTextColor(parseColor(titleStyle.listValuesTextColor));
                this.accompanyLevelView.setText("LV" + bestFriend.expLevel);
                this.progressBar.setRectangleProgressColor(parseColor(titleStyle.listThemeColor));
                this.progressBar.setRectangleColor(parseColor(titleStyle.listProgressLightColor));
                this.progressBar.setRectangleTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                // nextLevelExp 0 puts the bar in its finished state instead of calling setMax(0).
                // Otherwise, exp 30 with nextLevelExp 100 sets progress 30 of max 100.
                if (bestFriend.nextLevelExp == 0) {
                    this.progressBar.setFinished();
                } else {
                    this.progressBar.setMax(bestFriend.nextLevelExp);
                    this.progressBar.setProgress(bestFriend.exp);
                }
                this.accompanyTimeLabel.setTextColor(parseColor(titleStyle.listTitleTextColor));
                this.accompanyTimeView.setTextColor(parseColor(titleStyle.listValuesTextColor));
                this.accompanyTimeView.setText(formatTime(bestFriend.roomTime));
                this.accompanyValueLabel.setTextColor(parseColor(titleStyle.listTitleTextColor));
                this.accompanyValueView.setTextColor(parseColor(titleStyle.listValuesTextColor));
                // Concatenating with an empty string turns the number into text. The exchange
                // click later reads this text back.
                this.accompanyValueView.setText(bestFriend.intimateVal + "");
                // A separate drawable is needed because setCornerRadius changes the instance.
                // Sharing one drawable with typeView would give both views the same radius.
                GradientDrawable gradientDrawableExchange = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                gradientDrawableExchange.setCornerRadius(DensityUtil.dip2px(getContext(), 15.0f));
                gradientDrawableExchange.setGradientType(0);
                this.exchangeView.setBackgroundDrawable(gradientDrawableExchange);
                this.exchangeView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                this.moreView.setColorFilter(parseColor(titleStyle.listThemeColor));
                this.editIcon.setColorFilter(parseColor(titleStyle.listThemeColor));
                // The style background loads asynchronously as a bitmap and is set on rootLayout
                // when it arrives. The default branch sets its background on this view instead.
                Glide.with(getContext()).load(ImageUrls.getFullUrl(titleStyle.listBackImageUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        BestFriendDetailView.this.rootLayout.setBackground(bitmapDrawable);
                    }
                });
            } else {
                // Without a style default colours, drawables and labels are used with the friend's values.
                this.nameView.setText(this.friendName.length() > 10 ? this.friendName.substring(0, 10) + "..." : this.friendName);
                this.nameView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.typeView.setBackgroundResource(com.dream.toffee.modules.user.R.drawable.user_miwo_intimate_default_friend_bg);
                this.typeView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                this.typeView.setText(getContext().getString(com.dream.toffee.modules.user.R.string.meownest_friend));
                this.accompanyLevelLabel.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyLevelView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyLevelView.setText("LV" + bestFriend.expLevel);
                this.progressBar.setRectangleProgressColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_ABABAB));
                this.progressBar.setRectangleColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_CDCDCD));
                if (bestFriend.nextLevelExp == 0) {
                    this.progressBar.setFinished();
                } else {
                    this.progressBar.setMax(bestFriend.nextLevelExp);
                    this.progressBar.setProgress(bestFriend.exp);
                }
                this.progressBar.setRectangleTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                this.accompanyTimeLabel.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyTimeView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyTimeView.setText(formatTime(bestFriend.roomTime));
                this.accompanyValueLabel.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyValueView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_666666));
                this.accompanyValueView.setText(bestFriend.intimateVal + "");
                this.exchangeView.setBackgroundResource(com.dream.toffee.modules.user.R.drawable.user_miwo_intimate_exchange_default_friend_bg);
                this.exchangeView.setTextColor(getContext().getResources().getColor(com.dream.toffee.modules.user.R.color.color_FFFFFF));
                // Only the default branch sets the more icon's drawable; the styled branch tints
                // it with a colour filter.
                this.moreView.setImageResource(com.dream.toffee.modules.user.R.drawable.user_intimate_friend_more);
                setBackgroundResource(com.dream.toffee.modules.user.R.drawable.user_friend_list_default);
            }
            // A null or empty icon loads the dark round default head resource; otherwise the
            // compressed image URL is loaded. The Object cast lets one load call take either a
            // resource id or a URL. Disk caching is off, and the image is cropped into a bordered
            // circle.
            Glide.with(getContext()).load((Object) (bestFriend.friendIcon == null || bestFriend.friendIcon.isEmpty() ? Integer.valueOf(com.dream.toffee.modules.user.R.drawable.skin_ic_default_round_dark_head) : ImageUrls.getCompressedImageUrl(bestFriend.friendIcon, 0))).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new BitmapTransformation[]{new CircleBorderTransform()}).into(this.headView);
        }
    }

    /**
     * Converts seconds into hours and minutes and drops the leftover seconds. For example, 3725
     * gives 1 hour and 125 seconds left, which is 2 minutes, shown as "1时2分".
     */
    private static String formatTime(long time) {
        long hour = time / 3600;
        return hour + "时" + ((time % 3600) / 60) + "分";
    }

    /**
     * Any exception from parsing, such as a malformed string, is logged and replaced by white, so
     * a bad server colour never stops setView.
     */
    private int parseColor(String colorStr) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            Logger.error("BestFriendDetailView", "Parse color error: %s, %s", colorStr, e.getMessage());
            return Color.parseColor("#FFFFFF");
        }
    }
}
