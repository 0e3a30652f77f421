/*
 * Adds a floating view directly through WindowManager, choosing the window type by API level and
 * permission state. The constructor fixes the pixel format and flags. setSize, setView and
 * setGravity only fill fields and layoutParams, so they must run before show to take effect. show
 * adds the view and reports the result through the ShowCallback. On Android M and later the view
 * is added only after FloatActivity.request reports success. Older versions add it directly, or
 * after PermissionUtil's request succeeds. setPosition and setX move the view once it is added and
 * cache the coordinates that getX and getY return.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 通过 WindowManager 添加浮窗
 */
class WindowManagerDisplay extends DisplayStrategy {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private View view;
    private final Context context;
    private ShowCallback callback;

    WindowManagerDisplay(Context context, ShowCallback callback) {
        this.context = context;
        this.callback = callback;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so the app below keeps key input and outside touches;
        // FLAG_LAYOUT_NO_LIMITS lets the view be placed partly off screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.windowAnimations = 0;

    }

    @Override
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        layoutParams.gravity = gravity;
        // The offsets are also cached, so getX and getY match the starting position before any
        // move.
        x = layoutParams.x = xOffset;
        y = layoutParams.y = yOffset;
    }

    @Override
    public void show() {
        // From M on, every show goes through showViaActivity and the branches below are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showViaActivity();
            return;
        }
        if (PermissionUtil.needsPermissionRequest()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showViaActivity();
                return;
            }
            // The view is not added yet; it is added only in the permission request's onSuccess.
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            PermissionUtil.requestPermission(context, new ShowCallback() {
                @Override
                public void onSuccess() {
                    windowManager.addView(view, layoutParams);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            });

        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                windowManager.addView(view, layoutParams);
            } catch (Exception e) {
                // A failed add may still have left the view attached, so it is removed first,
                // ignoring any failure, before retrying through showViaActivity.
                try {
                    windowManager.removeView(view);
                } catch (Exception e2) {
                }
                try {
                    ToastUtil.show("TYPE_TOAST 失败");
                    showViaActivity();
                } catch (Exception e1) {
                }
            }
        }
    }

    private void showViaActivity() {
        // From O on, app overlay windows must use TYPE_APPLICATION_OVERLAY; older levels use the
        // same type choice as the direct path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        FloatActivity.request(context, new ShowCallback() {
            @Override
            public void onSuccess() {
                try {
                    // If addView throws, callback.onFail is reported instead of onSuccess.
                    windowManager.addView(view, layoutParams);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFail();
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * While frozen is true, setPosition and setX leave the window where it is.
     */
    private boolean frozen = false;
    private int x;
    private int y;

    @Override
    public void setPosition(int x, int y) {
        if (!frozen) {
            this.x = layoutParams.x =x;
            this.y = layoutParams.y =y;
            // updateViewLayout needs the view to be added already, so moves work only after show
            // has succeeded.
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    @Override
    void setX(int x) {
        if(!frozen) {
            this.x = layoutParams.x =x;
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    /**
     * Returns the cached value, not a reading taken from the window.
     */
    @Override
    int getX() {
        return x;
    }

    @Override
    int getY() {
        return y;
    }
}
