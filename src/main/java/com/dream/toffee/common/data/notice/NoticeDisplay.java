/*
 * Shows one notice banner at a time inside the given container. showNotice builds the text with
 * coloured names, loads the background and gift images, adds the view and plays an entry
 * animation. When that animation ends, hideCurrent is posted 5000 ms later; it slides the view
 * out, removes it and posts a RoomHolder.Item event. The context must be an Activity, because both
 * paths cast it to run their work on the UI thread. A show timestamp stored as the text view's tag
 * lets a stale hide request be ignored after a newer show.
 */
package com.dream.toffee.common.data.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.R;
import com.dream.toffee.room.model.RoomHolder;
import com.dalsarel.ScreenUtils;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import app.proto2.ProtoMessages3;

/**
 * 展示
 *
 */

public class NoticeDisplay {

    private Context context;
    private LinearLayout container;
    /**
     * Created on the thread that builds this object. It delays the hide and posts the view
     * removal.
     */
    private Handler handler = new Handler();
    private View currentView;

    public NoticeDisplay(LinearLayout container, Context context) {
        this.container = container;
        this.context = context;
    }


    /**
     * Posted 5000 ms after the entry animation ends, and runs hideCurrent.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideCurrent();
        }
    };

    private AnimatorSet animator;

    /**
     * Natural width measured in showNotice. createSlideOutAnimator uses it for the pull-back
     * distance.
     */
    private int viewWidth;

    private NoticeBean currentBean;

    public void showNotice(NoticeBean bean) {
        // Assigned before the type check, so a type 0 bean still replaces currentBean even though
        // nothing is shown.
        currentBean = bean;
        if (currentBean.getType() == 0) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NoticeBean currentBean = bean; // the bean this call shows, even if a hide ends first
                // Reuses the container's first child if there is one, otherwise inflates a fresh
                // banner.
                currentView = container.getChildAt(0);
                if (currentView == null) {
                    currentView = LayoutInflater.from(context).inflate(R.layout.room_bosom_friend_special, container, false);
                }

                TextView tvTipContent = (TextView) currentView.findViewById(R.id.tv_tip_content);
                ImageView imgGef = (ImageView) currentView.findViewById(R.id.room_friend_gem);
                ImageView bgImg = (ImageView) currentView.findViewById(R.id.room_friend_bg);

                // Records the show time in milliseconds. hideCurrent reads it back as a long to
                // skip hides that come within 5000 ms of the latest show.
                tvTipContent.setTag(System.currentTimeMillis());

                //名字超过4个字符时截断
                String oneName;
                // For example, "Alexander" (9 characters) becomes "Alex...". A name of exactly 4
                // characters is kept whole.
                if (currentBean.getOneName().length() > 4) {
                    oneName = currentBean.getOneName().substring(0, 4) + "...";
                } else {
                    oneName = currentBean.getOneName();
                }

                String twiName;
                if (currentBean.getTwiName().length() > 4) {
                    twiName = currentBean.getTwiName().substring(0, 4) + "...";
                } else {
                    twiName = currentBean.getTwiName();
                }

                // Puts the shortened names into the main text, so the indexOf lookups below find
                // them.
                String publicText = replaceNames(currentBean, oneName, twiName);

                // With empty text, or no style for this type, no view is added and no hide is
                // scheduled.
                if (!TextUtils.isEmpty(publicText)) {
                    ProtoMessages3.TitleStyle one = ServiceManager.getService(IntimateService.class).getIntimateByType(currentBean.getType());
                    if (one != null) {

                        // End offsets of the first match of each name. For "Ann sent Bob" with
                        // oneName "Ann", the start is 0 and the end is 3. The spans below are
                        // applied only when the name is actually found.
                        int oneMonitorIndex = publicText.indexOf(oneName) + oneName.length();
                        int twoMonitorIndex = publicText.indexOf(twiName) + twiName.length();
                        SpannableStringBuilder builder = new SpannableStringBuilder(publicText);
                        ForegroundColorSpan contentSpan = new ForegroundColorSpan(parseColorOrDefault(one.onChairContentColor));
                        ForegroundColorSpan oneNameSpan = new ForegroundColorSpan(parseColorOrDefault(one.onChairNameColor));
                        ForegroundColorSpan twiNameSpan = new ForegroundColorSpan(parseColorOrDefault(one.onChairNameColor));

                        // 设置文字颜色
                        builder.setSpan(contentSpan, 0, publicText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Each name colour covers only the first occurrence of that shortened
                        // name, on top of the content colour that spans the whole text.
                        if (publicText.indexOf(oneName) != -1) {
                            builder.setSpan(oneNameSpan, publicText.indexOf(oneName), oneMonitorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (publicText.indexOf(twiName) != -1) {
                            builder.setSpan(twiNameSpan, publicText.indexOf(twiName), twoMonitorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvTipContent.setText(builder);

                        //设置背景图片
                        if (!one.onChairBackImageUrl.isEmpty()) {
                            // With an empty URL no load happens, so a reused view keeps its
                            // previous background.
                            Glide.with(context)
                                .load(ImageUrls.getFullUrl(one.onChairBackImageUrl))
                                .into(bgImg);
                        }
                        //礼物信息
                        String cutoutImageUrl = "";
                        // The gift is looked up by the same type as the style. With a missing gift
                        // or an empty icon, the default round head drawable is loaded instead.
                        GiftsBean giftBean = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftByType(currentBean.getType());
                        if (giftBean != null) {
                            cutoutImageUrl = giftBean.getGiftIcon();
                        }
                        // Uses the application context and turns off the disk cache for the gift
                        // icon.
                        Glide.with(BaseApp.getContext())
                            .load((cutoutImageUrl == null || cutoutImageUrl.isEmpty()) ? R.drawable.skin_ic_default_round_dark_head : cutoutImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgGef);

                        // A 0 spec on both axes means UNSPECIFIED, so the measured width is the
                        // banner's natural content width.
                        currentView.measure(0, 0);

                        viewWidth = currentView.getMeasuredWidth();

                        container.addView(currentView);

                        // The cast requires gift_in to be a single translate animation. Any other
                        // root type throws ClassCastException.
                        TranslateAnimation inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
                        currentView.setAnimation(inAnim);

                        inAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (handler != null) {
                                    // The hide starts counting only after the entry animation
                                    // ends, so the banner stays fully shown for 5000 ms.
                                    handler.postDelayed(hideRunnable, 5000);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Any parse failure, such as a null or malformed colour string, is logged and falls back to
     * white.
     */
    private int parseColorOrDefault(String s) {
        int color;
        try {
            color = Color.parseColor(s);
        } catch (Exception e) {
            Logger.d("", "Parse color error %s, %s", s, e.getMessage());
            color = Color.parseColor("#FFFFFF");
        }
        return color;
    }

    /**
     * Replaces each full name in the main text with its shortened form. For example, "Alexander
     * sent Bob" becomes "Alex... sent Bob".
     */
    private String replaceNames(NoticeBean currentBean, String oneName, String twiName) {
        return currentBean.getPublicText().replace(currentBean.getOneName(), oneName).replace(currentBean.getTwiName(), twiName);
    }

    /**
     * Builds the exit animation. It first pulls the view left by 40% of viewWidth in 200 ms, then
     * moves it to the screen width while fading out over another 200 ms. With viewWidth 500, it
     * goes 0 to -200, then -200 to SCREEN_WIDTH, for 400 ms in total.
     */
    public AnimatorSet createSlideOutAnimator(View view) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "TranslationX", 0, -(viewWidth * 0.4f));
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "TranslationX", -(viewWidth * 0.4f), ScreenUtils.SCREEN_WIDTH);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "Alpha", 1, 0);

        anim1.setDuration(200);
        anim2.setDuration(200);
        anim3.setDuration(200);

        AnimatorSet animSet1 = new AnimatorSet();
        // anim2 and anim3 run together, and only after anim1 finishes.
        animSet1.play(anim2).with(anim3).after(anim1);

        return animSet1;
    }


    public void showBean(NoticeBean bean) {
        showNotice(bean);
    }

    /**
     * NoticeQueue treats any child in the container as a banner still on screen.
     */
    boolean hasChildView() {
        return container.getChildCount() > 0;
    }

    private void hideCurrent() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View child = container.getChildAt(0);
                // With no banner present there is nothing to slide out.
                if (child == null) {
                    Logger.log("");
                    return;
                }

                // The timestamp is read from currentView, the view the latest show used, not from
                // the child.
                TextView tvTipContent = (TextView) currentView.findViewById(R.id.tv_tip_content);

                long curTime = System.currentTimeMillis();
                long startTime = (long) tvTipContent.getTag();
                // A hide arriving less than 5000 ms after the latest show is dropped, so a newer
                // notice is not cut short by an older timer.
                if (curTime - startTime < 5000) {
                    return;
                }

                animator = createSlideOutAnimator(child);
                animator.start();
                // Added right after start on the UI thread, before any frame runs, so the end
                // callback is not missed.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (handler != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The child-count check keeps a second end callback from
                                    // removing a view that is already gone.
                                    if (container.getChildCount() > 0) {
                                        container.clearAnimation();
                                        container.removeViewAt(0);
                                        // Posted only after the banner is removed, so listeners
                                        // see the container empty.
                                        EventBus.post(new RoomHolder.Item());
                                        currentBean = null;
                                    }
                                }
                            });
                    }
                });
            }
        });
    }
}
