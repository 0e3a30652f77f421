package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dream.toffee.widgets.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J01: the app starts from its launcher, asks for privacy consent on a fresh install, then routes to login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static void launch(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @Test
    public void freshInstallAsksConsentThenOpensLogin() {
        launch(app);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null, 2000);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog);
        assertTrue(consent.isShowing());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        consent.findViewById(R.id.tv_agree).performClick();
        AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        assertFalse(consent.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dream.toffee.user.login.home.LoginActivity", next.getComponent().getClassName());
    }
}
