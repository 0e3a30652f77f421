/*
 * Manages a view shown in its own window through WindowManager, and also acts as a broadcast
 * receiver that shows, hides or forwards events when intents arrive. show builds the layout
 * parameters once and creates the content view once through createView. On every call it then runs
 * setupViews and applyLayoutParams, and adds the view only if it has no parent; hide removes it
 * again. The content view, window manager and layout parameters are protected state shared with
 * subclasses, which read and update them between these calls.
 */
package com.dream.toffee.widgets.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

/**
 * 使用WindowManager添加的view.
 */
public abstract class WindowView<T extends WindowView<T>> extends BroadcastReceiver {

    protected Context context;
    protected View contentView;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;

    /**
     * Window size in pixels, where 0 means MATCH_PARENT and 1 means WRAP_CONTENT (see
     * initLayoutParams).
     */
    protected int width;
    protected int height;

    private String homeReason = "homekey";
    private String recentReason = "recentapps";
    private String reasonKey = "reason";

    private String showAction;
    private String hideAction;

    /**
     * Caches findView lookups by id for the single content view; it is never cleared.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    private int windowType;
    private int windowFlags;
    private int pixelFormat;

    private boolean notFocusable;
    private boolean translucent;
    private boolean systemWindow;

    private boolean removed;

    /**
     * 给窗口内容view创建点击、长按监听，方便外部处理事件
     */
    private ClickCallback callback;

    protected void initLayoutParams() {
        // Runs only on the first call; later calls keep the existing manager and parameters, so
        // changing width or height afterwards does not rebuild them.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            int windowWidth = width;
            if (width == 0) {
                windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            } else if (width == 1) {
                windowWidth = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            int windowHeight = height;
            if (height == 0) {
                windowHeight = WindowManager.LayoutParams.MATCH_PARENT;
            } else if (height == 1) {
                windowHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            if (notFocusable) {
                // Replaces any earlier flags instead of adding to them.
                windowFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            }

            if (systemWindow) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    windowType = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
            if (translucent) {
                pixelFormat = PixelFormat.TRANSLUCENT;
            }
            layoutParams = new WindowManager.LayoutParams(windowWidth, windowHeight, windowType, windowFlags, pixelFormat);
        }
    }

    protected void prepareView() {
        // Layout params must exist first because applyLayoutParams below receives them.
        initLayoutParams();
        // The view is created only once, so onViewCreated and the click listeners are wired up a
        // single time, while setupViews and applyLayoutParams run on every call.
        if (contentView == null) {
            contentView = createView(context);

            // Taps and long presses go to the callback, and the long-press result decides whether
            // that event is consumed.
            if (callback != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onClick();
                    }
                });
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return callback.onLongPress();
                    }
                });
            }
            onViewCreated(contentView);
        }
        setupViews();
        applyLayoutParams(windowManager, layoutParams);
    }

    protected void onViewCreated(View view) {
    }

    public void show() {
        removed = false;
        prepareView();
        // Skipping a view that already has a parent keeps repeated show calls from adding it to
        // the window manager twice.
        if (contentView != null && contentView.getParent() == null) {
            windowManager.addView(contentView, layoutParams);
        }
    }

    public void hide() {
        // Returns quietly if show never ran, when neither the manager nor the view exists yet.
        if (windowManager == null || contentView == null) {
            return;
        }
        // Only an attached view is removed, so a second hide in a row does nothing.
        if (contentView.getParent() != null) {
            windowManager.removeView(contentView);
            removed = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // This system action carries a reason extra. The home and recent-apps reasons map to their
        // hooks and any other reason is ignored; TextUtils.equals also handles a missing extra.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            if (TextUtils.equals(reason, homeReason)) {
                onHomeKeyPressed();
            } else if (TextUtils.equals(reason, recentReason)) {
                onRecentKeyPressed();
            }
        } else if (action.equals(showAction)) {
            show();
        } else if (action.equals(hideAction)) {
            hide();
        } else {
            onCustomAction(action, intent);
        }
    }

    protected void onCustomAction(String action, Intent intent) {
    }

    protected void onHomeKeyPressed() {
    }

    protected void onRecentKeyPressed() {
    }

    public <T extends View> T findView(@IdRes int resId) {
        // A null entry, from an id never looked up or a lookup that found nothing, falls through
        // to findViewById again. contentView must already exist, so call this only after show. The
        // cast is unchecked, so a wrong target type fails where the caller uses the result.
        View child = viewCache.get(resId);
        if (child == null) {
            child = contentView.findViewById(resId);
            viewCache.put(resId, child);
        }
        return (T) child;
    }

    public int getScreenHeight() {
        return windowManager.getDefaultDisplay().getHeight();
    }

    public abstract View createView(Context context);

    /**
     * 生成window后，添加之前要设置的布局参数。
     *
     * @param windowManager WindowManager
     * @param layoutParams  布局参数
     */
    public abstract void applyLayoutParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams);

    public abstract void setupViews();

    public interface ClickCallback {
        void onClick();

        boolean onLongPress();
    }
}
