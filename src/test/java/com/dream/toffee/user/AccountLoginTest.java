package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.id.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** J03: an account id and its password log in; a wrong password is refused and the screen stays. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    private AccountLoginActivity login(long id, String password) {
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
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
    public void idAndPasswordOpenTheHall() {
        State.Account a = account();
        login(a.id, "abc123");
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        State.Account a = account();
        AccountLoginActivity screen = login(a.id, "abc124");
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.llt_login_loading).getVisibility() == View.GONE, 5000));
        assertNull(shadowOf(app).peekNextStartedActivity());
        synchronized (server.state) {
            assertEquals("no session was issued", "", a.token);
        }
    }
}
