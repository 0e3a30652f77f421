/*
 * Wraps a subclass-supplied content view in a full-window Dialog and adds sizing, optional enter
 * and exit animations, and optional timed dismissal. The constructor prepares the window. onCreate
 * nests the content view in contentLayout inside rootLayout and calls onContentAdded.
 * onAttachedToWindow then calls bindViews, sizes contentLayout from widthRatio and heightRatio,
 * and plays the enter animation or starts the auto-dismiss timer at once. dismiss plays the exit
 * animation on contentLayout before dismissNow closes the dialog, and while entering, exiting or
 * autoDismiss is set, touches and Back are swallowed.
 */
package com.dream.toffee.widgets.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dream.toffee.widgets.dialog.anim.BaseAnimator;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    /**
     * Mirrors the value passed to setCanceledOnTouchOutside, because rootLayout's click listener
     * reads it to decide whether a tap outside the content dismisses.
     */
    protected boolean cancelOnTouchOutside;

    /**
     * Fraction of the screen width given to contentLayout; 0 means WRAP_CONTENT and the default 1
     * takes the full width.
     */
    protected float widthRatio = 1;
    /**
     * Fraction of maxHeight given to contentLayout; the default 0 means WRAP_CONTENT and 1 means
     * exactly maxHeight.
     */
    protected float heightRatio;

    private BaseAnimator enterAnimator, exitAnimator;

    protected LinearLayout rootLayout;
    protected LinearLayout contentLayout;
    protected View contentView;
    /**
     * When true the root view wraps its content instead of filling screen width by maxHeight, and
     * only then does showWithGravity move the window.
     */
    private boolean wrapContent;

    protected DisplayMetrics displayMetrics;
    /**
     * Screen height minus status bar height, computed in onCreate; heightRatio scales against this
     * value.
     */
    protected float maxHeight;

    private boolean autoDismiss;
    /**
     * Delay in milliseconds between the end of the enter step and the automatic dismiss; a value
     * of 0 or less disables it.
     */
    private long autoDismissDelay = 1500;
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    protected Context context;
    protected String tag;
    /**
     * Set by the animator listeners while an animation runs; dispatchTouchEvent and onBackPressed
     * ignore input while either flag is true.
     */
    private boolean entering;
    private boolean exiting;


    public BaseDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this runs first, ahead
        // of onCreate's setContentView.
        initWindow();
        this.context = context;
        tag = getClass().getSimpleName();
        // Goes through the override below, so cancelOnTouchOutside starts true along with the
        // platform flag.
        setCanceledOnTouchOutside(true);
        Log.d(tag, "constructor");
    }


    /**
     * Read only in onCreate and showWithGravity, so it must be set before the first show to affect
     * the layout.
     */
    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background only rootLayout's children are visible, and the dim
        // flag darkens what lies behind the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Called in onCreate; the returned view is added to contentLayout and made clickable, so it
     * must not be null.
     */
    public abstract View createContentView();


    /**
     * Called from onAttachedToWindow each time the dialog is attached, after onCreate has built
     * the views, so it can fill them with current field values.
     */
    public abstract void bindViews();

    /**
     * Hook run right after the content is nested in contentLayout and before the root becomes the
     * dialog content; does nothing by default.
     */
    public void onContentAdded(View contentView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        displayMetrics = context.getResources().getDisplayMetrics();
        // For example, with heightPixels 1920 and a status bar height of 72, maxHeight is 1848.
        maxHeight = displayMetrics.heightPixels - com.dalsarel.widgets.dialog.utils.StatusBarUtils.getHeight(context);

        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        contentView = createContentView();
        contentLayout.addView(contentView);
        rootLayout.addView(contentLayout);

        onContentAdded(contentView);

        // Without wrapContent the root is sized to full width by maxHeight, so rootLayout covers
        // the area around the content and receives outside taps.
        if (wrapContent) {
            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setContentView(rootLayout, new ViewGroup.LayoutParams(displayMetrics.widthPixels, (int) maxHeight));
        }

        // Taps that land on rootLayout outside the content dismiss the dialog only when
        // cancelOnTouchOutside is true.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
            }
        });

        // A clickable content view consumes its own taps, so they never reach rootLayout's
        // listener and close the dialog.
        contentView.setClickable(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(tag, "onAttachedToWindow");

        // bindViews runs before sizing and on every attach, so a dialog shown again rebinds its
        // views.
        bindViews();
        // Example: widthRatio 0.88 on a 1080 px wide screen gives (int) 950.4 = 950 px; widthRatio
        // 0 gives WRAP_CONTENT.
        int w = widthRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (displayMetrics.widthPixels * widthRatio);
        // heightRatio 1 uses maxHeight directly; 0.5 with maxHeight 1848 gives 924 px.
        int h = heightRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (heightRatio == 1 ? (int) maxHeight : (int) (maxHeight * heightRatio));
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(w, h));

        if (enterAnimator != null) {
            enterAnimator.setListener(new BaseAnimator.AnimationListener() {
                @Override
                public void onStart(Animator animation) {
                    entering = true;
                }

                @Override
                public void onRepeat(Animator animation) {

                }

                @Override
                public void onEnd(Animator animation) {
                    entering = false;
                    // The timer starts only after the enter animation ends normally; a cancelled
                    // enter animation schedules nothing.
                    scheduleAutoDismiss();
                }

                @Override
                public void onCancel(Animator animation) {
                    entering = false;
                }
            }).start(contentLayout);
        } else {
            // With no enter animator the view is reset through BaseAnimator and the auto-dismiss
            // timer starts immediately.
            BaseAnimator.resetView(contentLayout);
            scheduleAutoDismiss();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        Log.d(tag, "show");

        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d(tag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d(tag, "onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow");
    }

    @Override
    public void dismiss() {
        Log.d(tag, "dismiss");

        // With an exit animator the dialog stays open until the animation ends or is cancelled;
        // either way dismissNow then closes it.
        if (exitAnimator != null) {
            exitAnimator.setListener(new BaseAnimator.AnimationListener() {
                @Override
                public void onStart(Animator animation) {
                    exiting = true;
                }

                @Override
                public void onRepeat(Animator animation) {

                }

                @Override
                public void onEnd(Animator animation) {
                    exiting = false;
                    dismissNow();
                }

                @Override
                public void onCancel(Animator animation) {
                    exiting = false;
                    dismissNow();
                }
            }).start(contentLayout);
        } else {
            dismissNow();
        }
    }

    /**
     * Closes the dialog at once through Dialog.dismiss, skipping the exit animation; the exit
     * listeners call this when they finish.
     */
    public void dismissNow() {
        super.dismiss();
    }

    /**
     * Gravity and the x/y offsets are written to the window attributes only when wrapContent is
     * true; otherwise this behaves like show().
     */
    public void showWithGravity(int gravity, int offsetX, int offsetY) {
        if (wrapContent) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(gravity);
            params.x = offsetX;
            params.y = offsetY;
        }

        show();
    }

    /**
     * Offsets count from the top-left corner, so showAtOffset(0, 0) places a wrap-content dialog
     * in that corner.
     */
    public void showAtOffset(int offsetX, int offsetY) {
        showWithGravity(Gravity.TOP | Gravity.LEFT, offsetX, offsetY);
    }

    public T setDimBehind(boolean dimBehind) {
        if (dimBehind) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The cast to T holds as long as the subclass declares itself as T, e.g. class X extends
        // BaseDialog<X>.
        return (T) this;
    }

    public T setWidthRatio(float ratio) {
        widthRatio = ratio;
        return (T) this;
    }

    public T setHeightRatio(float ratio) {
        heightRatio = ratio;
        return (T) this;
    }

    /**
     * Each call posts a fresh delayed dismiss on the main-looper handler.
     */
    private void scheduleAutoDismiss() {
        if (autoDismiss && autoDismissDelay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, autoDismissDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true reports the event as handled, so no view receives touches during an
        // animation or at any time while autoDismiss is on.
        if (exiting || entering || autoDismiss) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored under the same conditions, so the dialog cannot be cancelled
        // mid-animation or before its timed dismiss.
        if (exiting || entering || autoDismiss) {
            return;
        }

        super.onBackPressed();
    }
}
