package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.ui.setting.SetActivity;
import com.dream.toffee.user.ui.setting.changeaccount.ChangeAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** J09: settings -> account -> log out ends the session on the server and returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void logOutFromTheSettings() {
        long id = AppRun.login("12600000001");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the log-in opened
        }
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.my_account_setting).performClick();
        Intent account = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAccountActivity.class.getName(), account.getComponent().getClassName());

        ChangeAccountActivity screen = Robolectric.buildActivity(ChangeAccountActivity.class, account).setup().get();
        screen.findViewById(R.id.tvLogout).performClick();
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(id).token.isEmpty();
            }
        }, 5000));
    }
}
