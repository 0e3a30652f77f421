package com.dalvenix.core.util;

import android.content.Context;

public class AssetUtil {
    /**
     * Whole asset as UTF-8 text; null when it can't be read.
     */
    public static String readAsset(Context context, String name) {
        try {
            return FileUtil2.read(context.getAssets().open(name));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
