package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.netease.nis.quicklogin.ui.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The app's start asks the carrier for the SIM's number; the login screen opens the carrier's one-tap page with
 * the number masked. "Other ways" leaves it for the login screen, whose one-tap switch opens it again, and its button
 * logs into the account the number already has (made by an SMS log-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void oneTapShowsTheMaskedNumberAndLogsIn() throws IOException {
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13812345678");
        stub.server.State.Account mine;
        synchronized (server.state) {
            mine = server.state.newAccount("8613812345678");
            mine.guidStep = 1;
        }
        int before = server.state.accounts.size();
        AppRun.loginScreen();
        QuickLoginActivity page = AppRun.next(QuickLoginActivity.class);
        assertTrue(AppRun.dump(), shows(page, "138****5678"));
        AppRun.picture(new File("target/pic/QuickLogin-one-tap"));
        // the app's "other ways" view on the page: the login screen, its one-tap switch on
        String otherWays = page.getString(R.string.user_change_login_way);
        View other = find(page.getWindow().getDecorView(), v -> v instanceof TextView && otherWays.contentEquals(((TextView) v).getText()));
        while (!other.hasOnClickListeners()) {
            other = (View) other.getParent();
        }
        other.performClick();
        LoginActivity login = AppRun.ready(AppRun.next(LoginActivity.class));
        View change = login.findViewById(R.id.btnChangeQuickLogin);
        assertEquals(View.VISIBLE, change.getVisibility());
        AppRun.picture(new File("target/pic/QuickLogin-switch"));
        // a minute on (the app's clock), the switch asks the carrier again; a refusal leaves the next tap free to ask
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(null);
        try {
            Thread.sleep(60500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        change.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13812345678");
        change.performClick();
        page = AppRun.next(QuickLoginActivity.class);
        assertTrue(AppRun.dump(), shows(page, "138****5678"));
        find(page.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        AppRun.next(com.dream.toffee.hall.hall.HallActivity.class);
        assertEquals("no second account for the number", before, server.state.accounts.size());
        assertEquals(mine.token, ServiceManager.get(UserComponent.class).getUserSession().getAccountKey());
    }

    private static boolean shows(QuickLoginActivity page, String text) {
        return find(page.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) != null;
    }

    private static View find(View v, Predicate<View> which) {
        if (which.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
