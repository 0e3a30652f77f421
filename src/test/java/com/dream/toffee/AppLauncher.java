package com.dream.toffee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: the stand-in server, then the app from its launcher as Android starts it,
 * following each screen it opens; leaves target/start/screen.png and views.txt of the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; next != null && screens < 5; screens++) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, next).setup();
            AppRun.until(() -> false, 2000);
            next = shadowOf(app).getNextStartedActivity();
        }
        AppRun.picture(new File("target/start"));
        System.out.print(AppRun.dump());
    }
}
