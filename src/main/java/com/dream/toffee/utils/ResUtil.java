/*
 * Fetches colors and drawables through BaseApp's application context, so callers need no Context
 * of their own. Both use the Resources getters that take no theme.
 */
package com.dream.toffee.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.dalvenix.core.app.BaseApp;

public class ResUtil {
    public static int getColor2(@ColorRes int resId) {
        return BaseApp.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable2(@DrawableRes int resId) {
        return BaseApp.getContext().getResources().getDrawable(resId);
    }

}
