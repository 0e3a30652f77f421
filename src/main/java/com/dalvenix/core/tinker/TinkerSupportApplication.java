package com.dalvenix.core.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Application shell: Tinker loads {@link TinkerLikeApp}, which creates the AppDelegate named by the
 * subclass's constructor.
 */
public class TinkerSupportApplication extends TinkerApplication {
    private static String sAppDelegateClassName;

    public TinkerSupportApplication(String appDelegateClassName) {
        super(ShareConstants.TINKER_ENABLE_ALL, TinkerLikeApp.class.getName(),
                "com.tencent.tinker.loader.TinkerLoader", false);
        sAppDelegateClassName = appDelegateClassName;
    }

    public static String getAppDelegateClassName() {
        return sAppDelegateClassName;
    }
}
