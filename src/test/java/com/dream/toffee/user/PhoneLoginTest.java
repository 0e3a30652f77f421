/*
 * Drives the running app's login screen and code screen against a stub server. askCode enters a
 * number, opens the code screen and waits until the server has issued a code; type fills the code
 * screen's input. ProfileCompleteTest reuses both static helpers. The test first types a code that
 * cannot match the issued one and checks that the screen stays, then types the issued code and
 * expects the hall.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.user.login.phone.SMSConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * From the app's start: a phone number gets a code on the login screen; a wrong code is refused and the issued
 * one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    /** The login screen asks for a code for the phone; the code screen opens with the number. */
    static SMSConfirmActivity askCode(StubServer server, LoginActivity login, String phone) {
        assertEquals("+86", ((TextView) login.findViewById(R.id.tvAreaCode)).getText().toString());
        ((EditText) login.findViewById(R.id.etInputPhoneNumber)).setText(phone);
        login.findViewById(R.id.btnPhoneLogin).performClick();
        SMSConfirmActivity screen = AppRun.next(SMSConfirmActivity.class);
        assertEquals("+86 " + phone, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        // The server is asked with the bare number, while its accounts carry the "86" prefix.
        // Waits up to 5000 ms for a code to be recorded so the caller can read it.
        assertTrue(AppRun.until(() -> server.lastSmsCode(phone) != null, 5000));
        return screen;
    }

    /**
     * The input is looked up inside the sms_input view, because the etInputPhoneNumber id also
     * names the login screen's phone field.
     */
    static void type(SMSConfirmActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.sms_input).findViewById(R.id.etInputPhoneNumber)).setText(code);
    }

    @Test
    public void wrongCodeIsRefusedAndTheIssuedOneOpensTheHall() {
        synchronized (server.state) {
            // guidStep 1, the value the completion screen leaves, lets this log-in go straight to
            // the hall.
            server.state.newAccount("8613800000001").guidStep = 1;
        }
        SMSConfirmActivity screen = askCode(server, AppRun.loginScreen(), "13800000001");
        String issued = server.lastSmsCode("13800000001");
        // Any code but the issued one: if "000000" was issued, "111111" is typed, otherwise
        // "000000".
        type(screen, "000000".equals(issued) ? "111111" : "000000");
        assertTrue("the server's refusal is shown", AppRun.until(() -> ShadowToast.shownToastCount() > 0, 5000));
        // A refusal means no new screen is started and the code screen stays open.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
        type(screen, issued);
        AppRun.next(HallActivity.class);
    }
}
