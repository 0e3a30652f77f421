/*
 * A floating view holding an SVGA animation that the user can drag around the screen.
 * onInterceptTouchEvent lets taps reach the child but takes over once the finger moves more than
 * touchSlop raw pixels from the down point. onTouchEvent then moves the view by changing its
 * translation, clamped so it stays on screen. Both handlers store the last raw position in
 * lastRawX and lastRawY, which onTouchEvent uses as the base for each move delta.
 * setmateFriendAnim loads the animation from a URL, and stopAnim stops it.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dream.toffee.modules.user.R;
import com.dalsarel.Kerry;
import com.nineoldandroids.view.ViewHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.Logger;

public class WhaleFloatingView extends LinearLayout {
    private float downRawX;
    private float downRawY;
    public long touchDownTime;
    public long moveTime;
    private int lastRawX;
    private int lastRawY;
    /**
     * Fixed in raw pixels, not scaled by density.
     */
    private final int touchSlop = 10;
    public boolean isClick = false;
    /**
     * Screen size, read once from the display metrics in the constructor and used as the drag
     * bounds.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * On-screen position of the view, refreshed only on size changes; the translation bounds are
     * measured from it.
     */
    int[] location = new int[2];
    private SVGAImageView whaleView;
    private OnFloatClickListener floatClickListener;

    public interface OnFloatClickListener {
        void onFloatClick();
    }

    public WhaleFloatingView(Context context) {
        this(context, null);
    }

    public WhaleFloatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhaleFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LayoutInflater.from(context).inflate(R.layout.user_zone_whale_float_view, this, true);
        initView();
    }

    private void initView() {
        whaleView = findViewById(R.id.svga_whale);
        whaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the animation reaches this listener only when the gesture was not
                // intercepted as a drag.
                if (floatClickListener != null) {
                    floatClickListener.onFloatClick();
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recording the on-screen position here gives the drag clamps their origin; until the
        // first size change both entries are 0.
        getLocationOnScreen(location);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean intercepted = false;

        switch (event.getAction()) {
            // DOWN is never intercepted, so the child still receives it and can turn it into a
            // click.
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                touchDownTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                Logger.log("悬浮 ACTION_DOWN isClick:" + isClick);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTime = System.currentTimeMillis();
                // isClick becomes true once more than 300 ms have passed since the down event; a
                // move at 350 ms sets it.
                isClick = (moveTime - touchDownTime) > 300;
                // Take over the gesture once the finger has moved past the slop
                if (Math.abs(downRawX - event.getRawX()) > touchSlop || Math.abs(downRawY - event.getRawY()) > touchSlop) {
                    intercepted = true;
                }
                Logger.log("悬浮 ACTION_MOVE isClick:" + isClick);
                Logger.log("悬浮  moveTime:" + moveTime + " move间隔:" + (moveTime - touchDownTime));
                break;
            case MotionEvent.ACTION_UP:
                isClick = false;
                Logger.log("悬浮 ACTION_UP isClick:" + isClick);
                break;
        }
        // Stored even when not intercepting, so the first move in onTouchEvent measures its delta
        // from the last event seen here.
        lastRawX = x;
        lastRawY = y;
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastRawX;
                int deltaY = y - lastRawY;

                // The new translation is the current one plus the finger's raw movement since the
                // previous event.
                int newX = (int) (deltaX + ViewHelper.getTranslationX(this));
                int newY = (int) (deltaY + ViewHelper.getTranslationY(this));

                // Keep the view inside the screen bounds
                if (newX < -location[0]) {
                    // Clamp example: with location[0] 600, width 200 and screenWidth 1080, newX
                    // stays between -600 and 280. That keeps the left edge at 0 or more and the
                    // right edge at 1080 or less.
                    newX = -location[0];
                }
                if (newX > screenWidth - location[0] - getMeasuredWidth()) {
                    newX = screenWidth - location[0] - getMeasuredWidth();
                }

                // The top limit sits 25 dp below the screen top, and the bottom limit keeps the
                // view's bottom at or above the screen height.
                int minTop = -location[1] + Kerry.dp2px(25);
                if (newY < minTop) newY = minTop;
                int maxY = screenHeight - location[1] - getMeasuredHeight();
                if (newY > maxY)
                    newY = maxY;
                ViewHelper.setTranslationX(this, newX);
                ViewHelper.setTranslationY(this, newY);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        lastRawX = x;
        lastRawY = y;
        Logger.log("悬浮  父容器消费---");
        // Every event is consumed, including DOWN when no child handles it, so the rest of the
        // gesture keeps coming here.
        return true;
    }

    public void setmateFriendAnim(String url) {
        final SVGAParser parser = new SVGAParser(whaleView.getContext());
        // On completion the parsed entity is set on the view and played; onError does nothing, so
        // a failed load leaves the current content unchanged.
        parser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                whaleView.setVideoItem(videoItem);
                whaleView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setOnFloatClickListener(OnFloatClickListener floatClickListener) {
        this.floatClickListener = floatClickListener;
    }

    public void stopAnim() {
        if (whaleView != null) {
            whaleView.stopAnimation();
        }
    }
}
