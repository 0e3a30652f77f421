package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.InfoCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** J07: a new account is asked for its sex and a password before the hall; the server keeps both. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompleteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void newAccountCompletesItsProfileThenEntersTheHall() {
        long id = AppRun.login("13500000001");
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null
                && InfoCompleteActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()), 5000));
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the hall the login opened behind it
        }
        InfoCompleteActivity screen = Robolectric.buildActivity(InfoCompleteActivity.class, intent).setup().get();
        screen.findViewById(R.id.ll_girl_select).performClick();
        ((EditText) screen.findViewById(R.id.edit_password)).setText("abc123");
        screen.findViewById(R.id.tv_enter_hall).performClick();

        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.state) {
            State.Account a = server.state.accounts.get(id);
            assertEquals(2, a.sex);
            assertEquals(1, a.guidStep);
            assertEquals("abc123", a.password);
        }
    }
}
