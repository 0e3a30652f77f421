package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.user.model.LoginDialog;
import com.dream.toffee.user.model.UserModels;
import com.dream.toffee.user.model.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** J05: one-tap carrier login; the carrier stand-in answers as a phone whose carrier gives no number. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void noCarrierNumberKeepsOneTapOffAndLogsNobodyIn() {
        int before = server.state.accounts.size();
        LoginDialog quick = ServiceManager.get(UserService.class).getPhoneQuickLoginService();
        Events events = new Events();
        quick.show(app);
        events.await(UserModels.SwitchFlag.class);
        quick.dismiss();
        AppRun.until(() -> false, 1000);
        events.close();
        assertFalse("no number to offer for one tap", quick.isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(before, server.state.accounts.size());
    }
}
