/*
 * Changes how an activity's status bar is drawn by adjusting window flags, system UI flags and the
 * bar colour. The colour methods act only from Lollipop on, and icon switching only from
 * Marshmallow; below those levels they do nothing. The solid path clears layout-fullscreen so
 * content starts below the bar, while the translucent path sets it so content runs underneath.
 * That is why setTranslucentForImageView pushes one view down by the bar height. The remaining
 * methods delegate with fixed arguments.
 */
package com.lansabex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of an activity's window (Lollipop and later; earlier systems
 * keep their bar).
 */
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; if the resource is not
        // found it returns 0, so callers offset by nothing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark icons on a light bar.
     */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * Light icons on a dark bar.
     */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starts from the current flags so that other system UI bits are kept, and toggles
            // only the light-status-bar bit.
            int flags = decor.getSystemUiVisibility();
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * A solid bar of the colour above the content.
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override the colour, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // Clearing layout-fullscreen undoes an earlier setTranslucent call, so content no
            // longer draws under the bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(color);
        }
    }

    public static void setColorDiff(Activity activity, int color) {
        setColorNoTranslucent(activity, color);
    }

    /**
     * Content drawn under the bar, which is black at the given alpha (0-255).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lays content out under the bar; LAYOUT_STABLE keeps the insets
            // steady as the bars show and hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The bar is black at the given alpha: 112, for example, gives about 44% opacity, and
            // 0 gives a fully clear bar, as setTransparent uses.
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        }
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity, 0);
    }

    /**
     * Translucent bar over the content; needOffsetView (if any) moves down by the bar's height,
     * once.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucent(activity, statusBarAlpha);
        // The tag marks a view as already shifted, so repeated calls do not add the bar height
        // again; a view whose params have no margins is tagged without moving.
        if (needOffsetView != null && needOffsetView.getTag(com.dream.toffee.R.id.status_bar_offset) == null) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
            }
            needOffsetView.setTag(com.dream.toffee.R.id.status_bar_offset, Boolean.TRUE);
        }
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }
}
