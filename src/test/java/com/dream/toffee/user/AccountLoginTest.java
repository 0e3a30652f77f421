/*
 * Logs in through the account id screen opened from the login screen's id button and checks both
 * outcomes. login() fills the account id and password and taps the button, returning at once;
 * callers then wait for the hall or for the loading view to go. account() makes a new server
 * account with a known password under the state lock. Methods run in name order: the successful
 * log-in uses the login screen of the app's start, and the refusal then builds its own.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.login.id.AccountLoginActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** The login screen's account button; an account id and its password log in, a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
// the log-in from the app's start first (AppRun.loginScreen); the refusal then opens the login screen itself
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountLoginTest {
    /**
     * Used to peek at the activities the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    /**
     * Returns right after the tap; the server's answer comes later, so each caller polls for its
     * own outcome.
     */
    private AccountLoginActivity login(LoginActivity loginScreen, long id, String password) {
        loginScreen.findViewById(R.id.iv_login_id).performClick();
        AccountLoginActivity screen = AppRun.next(AccountLoginActivity.class);
        ((EditText) screen.findViewById(R.id.edt_account)).setText(String.valueOf(id));
        ((EditText) screen.findViewById(R.id.edt_password)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    private State.Account account() {
        synchronized (server.state) {
            State.Account a = server.state.newAccount("8613400000001");
            a.password = "abc123";
            a.guidStep = 1;
            return a;
        }
    }

    @Test
    public void passwordOpensTheHall() {
        AccountLoginActivity screen = login(AppRun.loginScreen(), account().id, "abc123");
        // The hall being started is the success sign; after it the account screen must finish.
        AppRun.next(HallActivity.class);
        assertTrue("the login screen closes under the hall", AppRun.until(screen::isFinishing, 3000));
    }

    @Test
    public void wrongPasswordIsRefused() {
        State.Account a = account();
        // A freshly built login screen, made ready by AppRun, since the app's start screen was
        // already used by the first test.
        AccountLoginActivity screen = login(AppRun.ready(Robolectric.buildActivity(LoginActivity.class).setup().get()), a.id, "abc124");
        // The loading layout going GONE shows the server's answer was handled.
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.llt_login_loading).getVisibility() == View.GONE, 5000));
        // peekNextStartedActivity does not consume; null means the refusal started no screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
        synchronized (server.state) {
            assertEquals("no session was issued", "", a.token);
        }
    }
}
