/*
 * Color helpers that resolve a color resource through the app context, parse a color string with a
 * resource fallback, and replace a color's alpha.
 */
package com.dream.toffee.common.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.ColorRes;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

public class ColorParser {

    @SuppressWarnings("deprecation")
    public static int getColor(@ColorRes int res) {
        // A missing resource is logged and gives 0, which is fully transparent black.
        int color = 0;
        try {
            color = BaseApp.gContext.getResources().getColor(res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Logger.d("ColorUtil", " error %s", e.getMessage());
        }
        return color;
    }

    public static int parseColor(String token, @ColorRes int res) {
        int color;
        try {
            color = Color.parseColor(token);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ColorUtil", "Unknown color");
            color = getColor(res);
        }
        return color;
    }

    public static int withAlpha(int color, int alpha) {
        // A single-state list whose empty state set matches every state. withAlpha replaces the
        // alpha, e.g. 0xFF112233 with alpha 128 gives 0x80112233.
        ColorStateList list = new ColorStateList(new int[][]{new int[0]}, new int[]{color});
        list = list.withAlpha(alpha);
        return list.getDefaultColor();
    }
}
