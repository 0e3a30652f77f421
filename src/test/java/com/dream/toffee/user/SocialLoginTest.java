package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.wxapi.WXEntryActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** J04: WeChat / QQ sign-in from the login screen; the sign-in services answer as their user would. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    /** The login screen with the privacy terms accepted. */
    private LoginActivity loginScreen() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.user_llt_protocol_desc).performClick();
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    @Test
    public void weChatApprovalSignsTheAccountIn() {
        loginScreen();
        // the WeChat user approves: WeChat hands its auth code back to the app's WXEntryActivity
        SendAuth.Resp approved = new SendAuth.Resp();
        approved.errCode = 0;
        approved.code = "wx-code-13543";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(approved);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                for (State.Account a : server.state.accounts.values()) {
                    if (a.loginKey.endsWith(":wx-code-13543") && a.token.equals(ServiceManager.get(UserComponent.class).getUserSession().getAccountKey())) {
                        return true;
                    }
                }
                return false;
            }
        }, 5000));
    }

    @Test
    public void qqMissingOnTheDeviceLogsNobodyIn() {
        // the QQ stand-in answers as a phone without QQ installed
        int before = server.state.accounts.size();
        loginScreen().findViewById(R.id.btn_login_qq).performClick();
        AppRun.until(() -> false, 1000);
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(before, server.state.accounts.size());
    }
}
