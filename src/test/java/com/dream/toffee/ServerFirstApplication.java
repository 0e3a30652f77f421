package com.dream.toffee;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import com.dalvenix.core.connect.mars.service.MarsServiceNative;
import com.qualara.lib.liveapi.config.LiveConfig;

import org.robolectric.Robolectric;

/**
 * The manifest's application with the stand-in server already listening, as a server runs before the app starts,
 * with the app's own :marsservice bindable, as Android binds it (Robolectric binds no service by itself), and with
 * the operator's voice SDK id set.
 */
public class ServerFirstApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        AppRun.server();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // created after the app's start has set the server profile, as the service's own process starts when bound
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MarsServiceNative.class),
                Robolectric.setupService(MarsServiceNative.class).onBind(null));
        // AppConfigInit's voice SDK ids are placeholders in the sources; the operator's GME id is a number
        LiveConfig.primaryAppId = "1400000000";
    }
}
