/*
 * Draws one filled circle in the layout's centre that grows and fades while a repeating animation
 * runs. start() creates an animator whose updates store progress and redraw. onDraw turns progress
 * into the radius and alpha. stop() cancels the animator and clears the circle. On detach the
 * animation is stopped but remembered, and it restarts on the next attach.
 */
package com.dream.toffee.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A ring behind a chair's avatar that spreads out in the ripple colour while the animation runs.
 */
public class RippleBackground extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Current animated fraction, from 0 to 1, written by the animator and read in onDraw; stop()
     * resets it to 0.
     */
    private float progress;
    /**
     * Set only by onDetachedFromWindow when an animation was running; stop() clears it, so an
     * explicit stop while detached is not undone on reattach.
     */
    private boolean resumeOnAttach;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, and without this the circle would never be painted.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRippleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // Cancels any earlier animator first, so repeated start calls never leave two animators
        // writing progress.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        resumeOnAttach = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stop(), which nulls the animator and clears resumeOnAttach; the flag is
        // therefore set only after stop returns.
        boolean running = animator != null;
        stop();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null) {
            // Example: a 200x120 view gives max 60, and at progress 0.5 the radius is 30 with
            // alpha (int)(255*0.5) = 127; at progress 0 alpha is full but the radius is zero.
            float max = Math.min(getWidth(), getHeight()) / 2f;
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * progress, paint);
        }
    }
}
