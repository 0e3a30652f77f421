/*
 * Launches MainActivity from the launch intent on a fresh app and follows the first start: the
 * privacy dialog comes up before any screen is started, its User Agreement link is tapped with
 * real touch events, agreeing opens LoginActivity, and the login screen's support entry fills the
 * clipboard. Pictures of the states reached go under target/pic.
 */
package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.widgets.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app starts from its launcher, asks for privacy consent on a fresh install (its User Agreement link opens the page), then routes to login, whose "Can't log in?" copies the support account. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Package-visible so other tests can start the app the same way; both permissions are granted
     * before MainActivity is built.
     */
    static void launch(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** A finger's tap on the words in the text view (a link there takes it). */
    private static void tap(TextView view, String words) {
        // Aims at the middle character of the words, so a 14-character phrase at index 20 lands on
        // offset 27; the words must appear in the text.
        int at = view.getText().toString().indexOf(words) + words.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(at);
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        // x adds the offset's horizontal place to the left padding; y is the middle of that
        // offset's line below the top padding.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap; a link span at that point
        // acts on the up event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void freshInstallAsksConsentThenOpensLogin() throws IOException {
        launch(app);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog);
        assertTrue(consent.isShowing());
        // Nothing is started while consent is pending.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        AppRun.picture(new File("target/pic/AppStart-consent"));

        // the text's User Agreement link opens the agreement's page
        tap(consent.findViewById(R.id.tv_privacy_content), app.getString(R.string.common_login_protocol_user));
        AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dream.toffee.user.login.UserProtocolActivity", page.getComponent().getClassName());
        // The page is opened with the extra user set to 0.
        assertEquals(0, page.getIntExtra("user", -1));

        // Agreeing should dismiss the dialog and start the login screen, which the wait below
        // picks up.
        consent.findViewById(R.id.tv_agree).performClick();
        AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        assertFalse(consent.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dream.toffee.user.login.home.LoginActivity", next.getComponent().getClassName());

        // "Can't log in?" copies the support account and the tip says so
        Robolectric.buildActivity(LoginActivity.class, next).setup().get().findViewById(R.id.layoutLoginService).performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.tv_message) != null, 2000));
        assertEquals("The support account has been copied. Paste it to add it and reach support.",
                ((TextView) InRoomTest.dialogWith(R.id.tv_message).findViewById(R.id.tv_message)).getText().toString());
        // The copied text is read back from the primary clip's first item.
        assertEquals("support_account01", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        AppRun.picture(new File("target/pic/AppStart-cant-log-in"));
    }
}
