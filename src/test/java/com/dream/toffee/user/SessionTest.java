/*
 * Logs in a prepared account and sends it the stub server's kick-out push over its session. It
 * then waits for three effects: the client's account key empties, the login screen is started, and
 * the server empties the account's token.
 */
package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.TextUtils;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.user.login.home.LoginActivity;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.proto2.UserPushMessages;
import stub.server.StubServer;

/** The long-link session; the server's kick-out push ends it, logs out (10002) and returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = AppRun.server();

    @Test
    public void kickOutEndsTheSession() {
        synchronized (server.state) {
            server.state.newAccount("8612800000001").guidStep = 1;
        }
        // The returned id addresses both the push and the server's account.
        long id = AppRun.login("12800000001");
        // Drains every screen the log-in started, so the next started one can only come from the
        // kick-out.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the log-in opened
        }
        UserComponent user = ServiceManager.get(UserComponent.class);
        assertTrue(server.push(id, 501002, new UserPushMessages.KickOutPush()));
        // An empty account key is the client's logged-out state; it is polled for up to 5000 ms.
        assertTrue(AppRun.until(() -> TextUtils.isEmpty(user.getUserSession().getAccountKey()), 5000));
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the server forgets the session", AppRun.until(() -> {
            synchronized (server.state) {
                // Read under the lock on server.state; an empty token means the server no longer
                // holds the session.
                return server.state.accounts.get(id).token.isEmpty();
            }
        }, 5000));
    }
}
