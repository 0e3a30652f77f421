/*
 * Dialog base that plays optional enter and exit effects on two levels: a view Animation on the
 * inherited contentLayout, and a subclass-supplied BaseAnimator on animatorTarget, both using
 * animationDuration (350 ms by default). While a view Animation runs, its listener sets
 * animatingIn or animatingOut, and touch and back events are swallowed. Exit ends in dismissNow,
 * either from the exit animation's end callback or at once when no exitAnimation is set.
 */
package com.dalsarel.widgets.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.dream.toffee.widgets.dialog.BaseDialog;
import com.dream.toffee.widgets.dialog.anim.BaseAnimator;

public abstract class AnimatedDialog<T extends AnimatedDialog<T>> extends BaseDialog<T> {
    protected android.view.animation.Animation enterAnimation;
    protected android.view.animation.Animation exitAnimation;
    protected long animationDuration = 350;
    protected boolean animatingIn;
    protected boolean animatingOut;
    protected int marginLeft, marginTop, marginRight, marginBottom;
    protected View animatorTarget;

    public AnimatedDialog(Context context) {
        super(context);
    }

    protected void startEnterAnimation() {
        if (enterAnimation != null) {
            enterAnimation.setDuration(animationDuration);
            enterAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                public void onAnimationStart(android.view.animation.Animation animation) {
                    animatingIn = true;
                }

                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }

                public void onAnimationEnd(android.view.animation.Animation animation) {
                    animatingIn = false;
                }
            });
            contentLayout.startAnimation(enterAnimation);
        }
        // The subclass animator is used only when animatorTarget is set; a null return from
        // getWindowInAnimator keeps whatever animator an earlier call stored.
        if (animatorTarget != null) {
            if (getWindowInAnimator() != null)
                enterAnimator = getWindowInAnimator();
            if (enterAnimator != null)
                enterAnimator.setDuration(animationDuration).start(animatorTarget);
        }
    }

    protected void startExitAnimation() {
        if (exitAnimation != null) {
            exitAnimation.setDuration(animationDuration);
            exitAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                public void onAnimationStart(android.view.animation.Animation animation) {
                    animatingOut = true;
                }

                public void onAnimationRepeat(android.view.animation.Animation animation) {
                }

                public void onAnimationEnd(android.view.animation.Animation animation) {
                    animatingOut = false;
                    // Dismissal waits for the exit animation to finish, so the content stays on
                    // screen while it plays.
                    dismissNow();
                }
            });
            contentLayout.startAnimation(exitAnimation);
        } else {
            // Without an exit animation the dialog is dismissed before the target animator below
            // starts.
            dismissNow();
        }
        if (animatorTarget != null) {
            if (getWindowOutAnimator() != null)
                exitAnimator = getWindowOutAnimator();
            if (exitAnimator != null)
                exitAnimator.setDuration(animationDuration).start(animatorTarget);
        }
    }


    protected abstract BaseAnimator getWindowInAnimator();//进入动画

    protected abstract BaseAnimator getWindowOutAnimator();//退出动画

    private BaseAnimator enterAnimator;
    private BaseAnimator exitAnimator;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event as consumed, so super dispatches it only when neither
        // animation is running.
        return animatingOut || animatingIn || super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back presses during either animation are dropped rather than queued.
        if (!animatingOut && !animatingIn) {
            super.onBackPressed();
        }
    }

}
