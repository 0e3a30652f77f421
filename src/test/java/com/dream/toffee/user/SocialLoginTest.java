package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.PreferenceUtil;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.user.login.InfoCompleteActivity;
import com.dream.toffee.user.login.home.LoginActivity;
import com.dream.toffee.wxapi.WXEntryActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** WeChat / QQ sign-in from the login screen; the sign-in services answer as their user would (a new WeChat user first completes a profile). */
@RunWith(RobolectricTestRunner.class)
// WeChat first: the app's one-time start (BaseApp.sInit) tracks activities only for the first test's application,
// so a later test's hall would be started from an earlier test's login screen
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    /** The login screen with the privacy terms accepted. */
    private LoginActivity loginScreen() {
        // accepted as the screen saves it (a click toggles, and the app keeps one preferences object per process)
        PreferenceUtil.getInstance(app).putBoolean("check_privacy", true);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    /** WeChat's part: the user approves and WeChat hands the code it issued back to the app's WXEntryActivity. */
    static void weChatSignIn(StubServer server, String openId) {
        SendAuth.Resp approved = new SendAuth.Resp();
        approved.errCode = 0;
        approved.code = server.wxAuthCode(openId);
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(approved);
    }

    @Test
    public void approvedWeChatSignInLogsInAndKeepsTheAccount() {
        loginScreen();
        weChatSignIn(server, "wx-user-13543");
        AppRun.next(InfoCompleteActivity.class);
        int accounts = server.state.accounts.size();
        weChatSignIn(server, "wx-user-13543");
        AppRun.next(HallActivity.class);
        synchronized (server.state) {
            assertEquals("a returning WeChat user keeps one account", accounts, server.state.accounts.size());
            String session = ServiceManager.get(UserComponent.class).getUserSession().getAccountKey();
            assertTrue(server.state.accounts.values().stream().anyMatch(a -> a.loginKey.equals("platform3:wx-user-13543") && a.token.equals(session)));
        }
    }

    @Test
    public void qqMissingOnTheDeviceLogsNobodyIn() {
        // the QQ stand-in answers as a phone without QQ installed
        int before = server.state.accounts.size();
        loginScreen().findViewById(R.id.btn_login_qq).performClick();
        // the app's toast for "QQ not installed", not the network one
        assertTrue(AppRun.until(() -> shadowOf(app).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && "没有安装QQ".equals(((TextView) t.getView().findViewById(R.id.textView1)).getText().toString())), 3000));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(before, server.state.accounts.size());
    }
}
