package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.phone.SMSConfirmActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** J02: a phone number and the code the server issued log in and open the hall; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();
    private SMSConfirmActivity askCode(String phone) {
        Intent intent = new Intent(app, SMSConfirmActivity.class)
                .putExtra("countryCode", "86").putExtra("phoneNum", phone).putExtra("enter_type", 0);
        SMSConfirmActivity screen = Robolectric.buildActivity(SMSConfirmActivity.class, intent).setup().get();
        screen.onSendClicked();
        assertTrue(AppRun.until(() -> server.lastSmsCode(phone) != null, 5000));
        return screen;
    }

    @Test
    public void issuedCodeLogsInAndOpensTheHall() {
        synchronized (server.state) {
            server.state.newAccount("8613800000001").guidStep = 1;
        }
        askCode("13800000001").onPhoneNumberComplete(server.lastSmsCode("13800000001"));
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(HallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(ServiceManager.get(UserComponent.class).getUserSession().getAccountKey()));
    }

    @Test
    public void wrongCodeIsRefused() {
        SMSConfirmActivity screen = askCode("13800000002");
        String wrong = "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000";
        Events events = new Events();
        screen.onPhoneNumberComplete(wrong);
        assertNotNull("the server's refusal reaches the screen", events.await(LoginModels.PasswordInfo.class).getMessage());
        events.close();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertNotNull("the issued code still stands", server.lastSmsCode("13800000002"));
    }
}
