/*
 * Hosts a subclass-built view in a DialogFragment and, each time the fragment starts, sets the
 * window size, background and parameters and plays an enter animation on the decor view. When
 * customView is set, onCreateView asks createContentView for the view. onStart sets width
 * MATCH_PARENT, lets applyWindowParams adjust the attributes, then sizes the window from
 * widthRatio, heightRatio and fixedHeight. dismiss runs the exit animation on the decor view
 * captured in onStart before dismissNow closes the fragment, and an optional timer dismisses it
 * after the enter step.
 */
package com.dream.toffee.widgets.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dream.toffee.widgets.dialog.anim.BaseAnimator;

import java.lang.reflect.Field;

/**
 * desc : Dialog基类
 */

public abstract class BaseDialogFragment<T extends BaseDialogFragment<T>> extends DialogFragment {

    // 入/退出动画相关
    protected BaseAnimator enterAnimator, exitAnimator;
    /**
     * When true and autoDismissDelay is positive, dismiss is posted autoDismissDelay ms after the
     * enter animation ends or, without an enter animator, right after onStart.
     */
    protected boolean autoDismiss;
    protected long autoDismissDelay = 1500;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected boolean entering;
    protected boolean exiting;

    /**
     * Share of the screen width: 0 means WRAP_CONTENT, 1 the full pixel width, any other value
     * that fraction of it.
     */
    protected float widthRatio = 1;
    /**
     * Share of the screen height: 0 (default) means WRAP_CONTENT, 1 means fixedHeight or
     * MATCH_PARENT, other values that fraction of the full display height.
     */
    protected float heightRatio = 0;
    // 主视图界面控件
    protected ViewHolder pageLayout;
    /**
     * Captured in onStart and used as the target of both the enter and the exit animation.
     */
    protected ViewGroup decorView;
    /**
     * When false the title is kept and the platform's onCreateView is used instead of
     * createContentView.
     */
    protected boolean customView = true;
    /**
     * Drawable resource for the window background; any value of 0 or less, including the default
     * -1, gives a black background.
     */
    protected int backgroundRes = -1;
    /**
     * Pixel height used only when heightRatio is exactly 1; 0 or less falls back to MATCH_PARENT.
     */
    protected int fixedHeight;
    protected String tag = getClass().getSimpleName();

    protected View contentView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog的Title
        if (customView) {
            // The title feature has to be removed before the dialog's content is set, which
            // happens after onCreateView returns the view.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentView = createContentView(inflater, container);
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 创建对话框内容视图
     */
    protected abstract <T> T createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 设置弹窗窗口参数
     */
    protected abstract void applyWindowParams(Window window, WindowManager.LayoutParams windowParams);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置宽度满屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width is set to MATCH_PARENT before the subclass hook, so applyWindowParams can override
        // it; setLayout below replaces the width again.
        applyWindowParams(window, params);
        //设置窗口参数
        window.setAttributes(params);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Zero decor padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (backgroundRes > 0) {
                window.setBackgroundDrawable(getResources().getDrawable(backgroundRes));
            } else {
                window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 获取对话框宽度
            int width = widthRatio == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (widthRatio == 1 ? metrics.widthPixels : (int) (metrics.widthPixels * widthRatio));
            // 获取对话框内容高度
            int height = heightRatio == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (heightRatio == 1 ? (fixedHeight > 0 ? fixedHeight : WindowManager.LayoutParams.MATCH_PARENT) : (int) (metrics.heightPixels * heightRatio));
            // Example: widthRatio 0.9 on a 1080 px wide display gives 972 px, and heightRatio 0.6
            // on a 2000 px tall display gives 1200 px; the fraction uses the full display height,
            // not height minus status bar as BaseDialog does.
            dialog.getWindow().setLayout(width, height);
        }
        //执行进入动画
        decorView = (ViewGroup) window.getDecorView();
        // onStart runs every time the fragment becomes visible, so the enter animation and the
        // auto-dismiss timer start again when it returns from the background.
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
                    scheduleAutoDismiss();
                }

                @Override
                public void onCancel(Animator animation) {
                    entering = false;
                }
            }).start(decorView);
        } else {
            BaseAnimator.resetView(decorView);
            // Without an enter animator the decor view is reset and the timer starts at once.
            scheduleAutoDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sets Fragment's private mChildFragmentManager field to null by reflection after
        // detaching; if the field is absent or cannot be written, the exception is swallowed and
        // nothing changes.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same reflective reset as in onDetach, done when the view is destroyed.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when a transaction is committed after the
        // host's state has been saved; the exception is caught and printed, and the dialog is then
        // not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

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
    public void dismiss() {
        Log.d(tag, "dismiss");
        if (exitAnimator != null) {
            // The exit animation needs the decor view captured in onStart.
            if (decorView != null) {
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
                        // Both a normal end and a cancellation finish the dismissal, so the
                        // fragment is not left open.
                        dismissNow();
                    }

                    @Override
                    public void onCancel(Animator animation) {
                        exiting = false;
                        dismissNow();
                    }
                }).start(decorView);
            }
        } else {
            dismissNow();
        }
    }

    /**
     * Calls DialogFragment.dismiss directly, bypassing the exit animation.
     */
    public void dismissNow() {
        super.dismiss();
    }

    public T setWidthRatio(float ratio) {
        widthRatio = ratio;
        return (T) this;
    }

    /**
     * Takes effect at the next onStart; values of 0 or less select black.
     */
    public T setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return (T) this;
    }
}
