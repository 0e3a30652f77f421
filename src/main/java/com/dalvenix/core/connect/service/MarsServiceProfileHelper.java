/*
 * Chooses and caches the single profile the connection uses, then sets its debug and test flags
 * from the app environment on every call. A profile that was built earlier still gets the flags of
 * the current environment.
 */
package com.dalvenix.core.connect.service;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.connect.mars.service.MarsServiceProfile;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.PreferenceUtil;

public class MarsServiceProfileHelper {
    private static final String TAG = "MarsServiceProfile";
    /**
     * Cached on first use and never reset.
     */
    private static MarsServiceProfile profile;

    public static boolean isCustomProfileEnabled() {
        return PreferenceUtil.getInstance(AppConfig.context).getBoolean("MarsServiceProfileHelper_custom", false);
    }

    public static MarsServiceProfile getProfile() {
        // The custom profile is used only in debug mode with the preference on. Once a profile is
        // cached, changing the preference has no effect.
        if (AppConfig.isDebugMode()) {
            if (isCustomProfileEnabled() && profile == null) {
                profile = new CustomMarsServiceProfile();
            }
        }

        if (profile == null) {
            profile = new DefaultMarsServiceProfile();
        }

        applyProfileFlags(profile);

        return profile;
    }

    private static void applyProfileFlags(MarsServiceProfile profile) {
        boolean isTest = false;
        boolean isDebug = false;
        // Any environment other than Debug or Test leaves both flags false, which selects the
        // release values.
        switch (AppConfig.getEnvironment()) {
            case Debug:
                isTest = false;
                isDebug = true;
                break;
            case Test:
                isTest = true;
                isDebug = false;
                break;
            default:
        }
        Logger.w(TAG, "setMarsProfile test:%b debug:%b", isTest, isDebug);

        profile.setDebug(isDebug);
        profile.setTest(isTest);
    }
}
