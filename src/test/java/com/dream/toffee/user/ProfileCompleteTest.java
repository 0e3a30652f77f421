/*
 * Logs a number with no prepared account in through PhoneLoginTest's helpers and expects the
 * completion screen before the hall. It picks the female option and a password there, then checks
 * the stub server's account. The account is read under the lock on server.state, by its number
 * with the "86" prefix.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.InfoCompleteActivity;
import com.dream.toffee.user.login.phone.SMSConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** A fresh account's first log-in opens the completion screen first; its sex and password are kept, then the hall. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompleteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void freshAccountCompletesItsProfileBeforeTheHall() {
        // No account is made beforehand, so the SMS log-in creates a fresh one.
        SMSConfirmActivity code = PhoneLoginTest.askCode(server, AppRun.loginScreen(), "13800000003");
        PhoneLoginTest.type(code, server.lastSmsCode("13800000003"));
        // Waits for the first screen the log-in starts, only peeking at it so that it stays in
        // place for AppRun.next.
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("the completion screen comes first", InfoCompleteActivity.class.getName(),
                shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        InfoCompleteActivity screen = AppRun.next(InfoCompleteActivity.class);
        screen.findViewById(R.id.ll_girl_select).performClick();
        // The option marks itself selected on the click. The server stores this choice as sex 2.
        assertTrue(screen.findViewById(R.id.ll_girl_select).isSelected());
        ((EditText) screen.findViewById(R.id.edit_password)).setText("abc123");
        screen.findViewById(R.id.tv_enter_hall).performClick();
        AppRun.next(HallActivity.class);
        synchronized (server.state) {
            State.Account a = server.state.byPhone("8613800000003");
            assertEquals(2, a.sex);
            // Completing the screen sets guidStep to 1, the value other tests preset so that this
            // screen is skipped.
            assertEquals(1, a.guidStep);
            assertEquals("abc123", a.password);
        }
    }
}
