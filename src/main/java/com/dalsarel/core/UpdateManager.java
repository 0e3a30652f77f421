package com.dalsarel.core;

import android.content.Context;

import com.dalvenix.core.util.VersionUtil;

public class UpdateManager {
    public static String getVersionName(Context context) {
        return VersionUtil.getVersionName(context);
    }
}
