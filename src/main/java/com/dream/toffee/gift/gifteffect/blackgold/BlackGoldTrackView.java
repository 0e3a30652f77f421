/*
 * Shows queued black gold gift announcements one at a time. For each one, a card slides in from
 * the right edge, frame animations play, a colored message scrolls across a marquee, and then the
 * card slides off to the left. Beans enter a FIFO list through enqueue, and showNextFlyScreen
 * takes the head and starts the slide-in. The end of the slide-in posts the marquee start, and the
 * end of the marquee runs finishMarquee, which resets the views and calls showNextFlyScreen again.
 * The playing flag is set when an item starts and cleared only after its slide-out, so enqueue
 * never starts a second chain while one runs.
 */
package com.dream.toffee.gift.gifteffect.blackgold;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.imageframe.handler.ImageFrameHandler;
import com.dream.toffee.common.data.FlyScreenBean;
import com.dream.toffee.gift.R;
import com.dream.toffee.gift.service.GiftEventBeans;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;

import java.util.ArrayList;
import java.util.List;

public class BlackGoldTrackView extends FrameLayout {
    private Context context;
    /**
     * Room of the item most recently taken from the queue, set from its scene id and read later by
     * the marquee click handler.
     */
    private long roomId = 0;
    private ImageFrameCustomView countDownView;
    private TextView contentText;
    private TextView contentTextOne;
    private LinearLayout marqueeLine;
    private ImageView flyIcon;
    /**
     * Natural width of the award container, measured at slide-in and used by finishMarquee as the
     * distance to slide it off to the left.
     */
    private float contentWidth;
    private FrameLayout awardContainer;//飞屏动画父容器

    private HorizontalScrollView scrollView;

    /**
     * Pending items in arrival order: enqueue appends and showNextFlyScreen removes index 0, so
     * the first queued plays first; duplicates are kept.
     */
    private List<FlyScreenBean> queue = new ArrayList<>();
    /**
     * Built in showNextFlyScreen and read three seconds later by the posted runnable, so it holds
     * the message of the item on screen.
     */
    private SpannableStringBuilder content;

    private boolean playing = false;
    /**
     * Marquee scroll time in milliseconds, chosen per item in showNextFlyScreen before
     * scrollMarquee reads it.
     */
    private int duration = 20000;

    /**
     * Sixteen frames, chosen by count 16 and looped while the marquee scrolls.
     */
    private int normalFrameIds[] = {
            R.drawable.gift_hei_png_001, R.drawable.gift_hei_png_002,
            R.drawable.gift_hei_png_003, R.drawable.gift_hei_png_004,
            R.drawable.gift_hei_png_005, R.drawable.gift_hei_png_006,
            R.drawable.gift_hei_png_007, R.drawable.gift_hei_png_008,
            R.drawable.gift_hei_png_009, R.drawable.gift_hei_png_0010,
            R.drawable.gift_hei_png_0011, R.drawable.gift_hei_png_0012,
            R.drawable.gift_hei_png_0013, R.drawable.gift_hei_png_0014,
            R.drawable.gift_hei_png_0015, R.drawable.gift_hei_png_0016
    };

    /**
     * Entry frames, chosen by count 22 and played once as the card slides in.
     */
    private int awardFrameIds[] = {
            R.drawable.gift_hei_png_a001, R.drawable.gift_hei_png_a002,
            R.drawable.gift_hei_png_a003, R.drawable.gift_hei_png_a004,
            R.drawable.gift_hei_png_a005, R.drawable.gift_hei_png_a006,
            R.drawable.gift_hei_png_a007, R.drawable.gift_hei_png_a008,
            R.drawable.gift_hei_png_a009, R.drawable.gift_hei_png_a0010,
            R.drawable.gift_hei_png_a0011, R.drawable.gift_hei_png_a0012,
            R.drawable.gift_hei_png_a0013, R.drawable.gift_hei_png_a0014,
            R.drawable.gift_hei_png_a0015, R.drawable.gift_hei_png_a0016,
            R.drawable.gift_hei_png_a0017, R.drawable.gift_hei_png_a0018,
            R.drawable.gift_hei_png_a0019, R.drawable.gift_hei_png_a0020,
            R.drawable.gift_hei_png_a0021, R.drawable.gift_hei_png_a0022,
            R.drawable.gift_hei_png_a0023
    };

    /**
     * Only a Context constructor is declared; LayoutInflater needs the (Context, AttributeSet) one
     * to build this class from XML.
     */
    public BlackGoldTrackView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as root attaches the layout's views as children here, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.gift_black_glod_track_layout, this);
        awardContainer = (FrameLayout) findViewById(R.id.fl_award_BigRel);
        countDownView = (ImageFrameCustomView) findViewById(R.id.count_down_one);
        contentText = (TextView) findViewById(R.id.tv_big_content);
        marqueeLine = (LinearLayout) findViewById(R.id.BigmarqueeLine);
        flyIcon = (ImageView) findViewById(R.id.iv_gift_fly_icon);
        contentTextOne = (TextView) findViewById(R.id.tv_big_content_one);

        marqueeLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("BlackGoldTrackView", " enter room id=%d", roomId);
                // Compares with the room the user is already in, so tapping the banner of the
                // current room does nothing instead of re-entering it.
                if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() != roomId) {
                    ServiceManager.getService(RoomEnterService.class).enterRoom(roomId);
                }
            }
        });

        scrollView = (HorizontalScrollView) findViewById(R.id.bighorizontal_scroll_view);
        // Returning true consumes every touch on the scroll view, so the user cannot drag the
        // marquee; only the animation moves it.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void enqueue(FlyScreenBean bean) {
        queue.add(bean);
        // While an item is running, the new bean just waits; finishMarquee picks it up through
        // showNextFlyScreen.
        if (!playing) {
            showNextFlyScreen();
        }

    }


    /**
     * 设置倒计时动画的帧动画资源
     */
    private void playFrameAnimation(ImageFrameCustomView view, int count, String repeat,
                                    int frameDuration, boolean loop) {
        // The count selects the frame set: 22 picks awardFrameIds, 16 picks normalFrameIds, and
        // any other value leaves the view's current frames unchanged.
        int[] targeList = null;
        if (count == 22) {
            targeList = awardFrameIds;
        } else if (count == 16) {
            targeList = normalFrameIds;
        }
        if (targeList != null)
            view.setImageFrameHandler(new ImageFrameHandler.ResourceBuilder(getResources(),
                    targeList).setFrameDuration(frameDuration).setLoop(loop)
                    .build());
    }

    private void showNextFlyScreen() {
        // An empty queue does nothing, which ends the chain until the next enqueue.
        int size = queue.size();
        if (size != 0) {
            playing = true;
            // Size is read before removal, so a backlog shortens each marquee: with 5 items
            // waiting the scroll lasts 10000 ms, with 3 or fewer it lasts 20000 ms.
            duration = size > 3 ? 10000 : 20000;

            FlyScreenBean bean = queue.remove(0);
            if (bean != null) {
                roomId = bean.getSceneId();

                long displayId = 0;
                // The text shows the room cornet when it is positive and otherwise the scene id;
                // the click handler always uses the scene id.
                if (bean.getRoomCornet() > 0) {
                    displayId = bean.getRoomCornet();
                } else {
                    displayId = bean.getSceneId();
                }

                String str = bean.getFromName() + "在ID:" + displayId + "房间挥洒万金，让 " + bean.getToName() + " 登上了传说中的黑金头条，瑰丽无双，诸君快前去围观这令人窒息的操作吧！";
                content = new SpannableStringBuilder(str);
                // Worked example with fromName "Ann", displayId 12345 and toName "Bo": this first
                // span covers indices 0 to 3, "Ann".
                int fromLen = bean.getFromName().length();
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackgold_textcolor)), 0, fromLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Here displayIdLenStart is 3 + 1 + 4 = 8 and displayIdLen is 8 + 5 = 13; the
                // digits actually start at index 7, so the span from 4 to 12 below covers
                // "ID:12345".
                int displayIdLenStart = fromLen + 1 + "在ID:".length();
                int displayIdLen = displayIdLenStart + String.valueOf(displayId).length();
                // 着色范围为 "ID:" 加房间号
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackgold_textcolor)), fromLen + 1, displayIdLen - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // The two fixed segments add 2 and 6, plus 1 for the space: 12 + 2 + 6 + 1 = 21,
                // where "Bo" starts; toNameLen is 21 + 2 + 1 = 24, so the span also takes the
                // space after the name.
                int toNameLenStart = displayIdLen - 1 + "房间".length() + "挥洒万金，让".length() + 1;
                int toNameLen = toNameLenStart + bean.getToName().length() + 1;
                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackgold_textcolor)), toNameLenStart, toNameLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Plays the entry frame set once, with frame duration 6 and no loop.
                playFrameAnimation(countDownView, 22, "hei_png_a00", 6, false);

                awardContainer.setVisibility(VISIBLE);
                Glide.with(Kerry
                        .getContext()).load(bean.getGiftIcon()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(flyIcon);

                int formX = Kerry.SCREEN_WIDTH;
                // A spec value of 0 is UNSPECIFIED with size 0, so the measured width is the
                // container's natural width, not one bounded by the screen.
                awardContainer.measure(0, 0);
                contentWidth = awardContainer.getMeasuredWidth();

                float toX = Kerry.px2dp(3);
                // Slides the card from the right screen edge to a small offset over 300 ms;
                // fillAfter holds the end position until the listener clears it.
                TranslateAnimation animation = new TranslateAnimation(formX, toX, 0, 0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                awardContainer.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing drops the filled-after translation, so the container is drawn
                        // at its layout position again.
                        awardContainer.clearAnimation();
                        // The text appears 3 s after the card lands. Posting through the view
                        // queues the action while the view is detached.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentText.setVisibility(View.VISIBLE);
                                contentTextOne.setVisibility(View.VISIBLE);
                                marqueeLine.setVisibility(View.VISIBLE);
                                contentText.setText(content);
                                contentTextOne.setText(content);
                                // The scroll starts only after both texts are set and visible,
                                // because scrollMarquee measures the line with its current
                                // content.
                                scrollMarquee();
                            }
                        }, 3000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }
    }

    private void scrollMarquee() {
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the line take its full text width instead of being clipped to the
        // screen.
        marqueeLine.measure(measureSpec, measureSpec);
        int warpW = marqueeLine.getMeasuredWidth();
        contentTextOne.measure(measureSpec, measureSpec);
        // The scroll view is not measured again here, so this is its width from the last layout
        // pass.
        int parentW = scrollView.getMeasuredWidth();
        // Example: a 2000 px line in an 800 px view gives toX = -1200, which brings the line's end
        // to the view's right edge; a line narrower than the view gives a positive toX and moves
        // right.
        float toX = -(warpW - parentW);
        TranslateAnimation animation = new TranslateAnimation(0, toX, 0, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        marqueeLine.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Swaps the one-shot entry frames for the looping set as the scroll begins.
                playFrameAnimation(countDownView, 16, "hei_png_00", 6, true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                marqueeLine.clearAnimation();
                // The slide-out is chained only after the scroll has fully ended.
                finishMarquee();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void finishMarquee() {
        float fromX = Kerry.px2dp(3);
        // Slides the card from the small offset to minus its measured width over 300 ms; with no
        // fillAfter it snaps back, which the listener hides.
        TranslateAnimation animation = new TranslateAnimation(fromX, -contentWidth, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(false);
        awardContainer.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                awardContainer.clearAnimation();
                // Hides the card and all text, so the next item starts from the same state as the
                // first.
                awardContainer.setVisibility(GONE);

                contentText.setVisibility(GONE);
                contentTextOne.setVisibility(GONE);
                marqueeLine.setVisibility(GONE);
                // Must be cleared before showNextFlyScreen, which sets it again only if the queue
                // holds an item; with an empty queue it stays false, so the next enqueue restarts
                // playback.
                playing = false;
                // Posted after every item, even when another item starts right away.
                EventBus.post(new GiftEventBeans.GiftFlagEvent(false));
                // 展示下一条
                showNextFlyScreen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
