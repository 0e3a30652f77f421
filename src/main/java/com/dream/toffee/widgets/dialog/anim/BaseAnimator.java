/*
 * Base for view animations built on one shared AnimatorSet. Subclasses add their animators in
 * applyAnimators. start resets the target, lets the subclass fill the set, then applies duration,
 * any interpolator, delay and listener before starting. Setters return this so calls can be
 * chained.
 */
package com.dream.toffee.widgets.dialog.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseAnimator {

    /**
     * The same set instance is reused by every start call.
     */
    protected AnimatorSet animatorSet;
    /**
     * In milliseconds; AnimatorSet.setDuration overrides the duration of every child animator.
     */
    protected long duration = 500;
    private AnimationListener listener;
    private Interpolator interpolator;
    private long startDelay;

    public BaseAnimator() {
        animatorSet = new AnimatorSet();
    }

    public abstract void applyAnimators(View target);

    protected void startAnimation(View target) {
        // Resetting first makes each run begin from a neutral view, even if an earlier run stopped
        // midway.
        resetView(target);
        applyAnimators(target);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // A zero or negative delay leaves the set's current delay unchanged.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }
        if (listener != null) {
            // Removing old listeners stops repeated starts from stacking wrappers that would fire
            // the listener several times per event.
            animatorSet.removeAllListeners();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onCancel(animation);
                }
            });
        }
        animatorSet.start();
    }

    public static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(View target) {
        startAnimation(target);
    }

    public interface AnimationListener {
        void onStart(Animator animation);
        void onRepeat(Animator animation);
        void onEnd(Animator animation);
        void onCancel(Animator animation);
    }
}
