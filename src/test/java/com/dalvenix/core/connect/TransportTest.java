/*
 * Drives the app's user SMS API and login against the StubServer from AppRun.server(), checking an
 * HTTP answer, an error code and the long link's login and push dispatch. The test object itself
 * subscribes to the result events; the bus writes the volatile fields and AppRun.until polls them.
 * The HTTP test registers before its first request, because the handlers fill the fields only
 * while registered. The long link test reads account ids from server.state under its lock.
 */
package com.dalvenix.core.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.mars.ipc.MarsServiceProxy;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.google.protobuf.nano.MessageNano;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.protocol.ProtocolMessages;
import stub.server.State;
import stub.server.StubServer;

/** Requests reach the stand-in server over HTTP and the long link; answers, errors and pushes come back. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private final StubServer server = AppRun.server();
    /**
     * Volatile so the polling loop sees a write made on whichever thread posts the event.
     */
    private volatile ResponseModels.CodeStatusResult sent;
    private volatile ResponseModels.StatusResult verified;

    @Subscribe
    public void onSent(ResponseModels.CodeStatusResult r) {
        sent = r;
    }

    @Subscribe
    public void onVerified(ResponseModels.StatusResult r) {
        verified = r;
    }

    /**
     * The request step passes a null code, so smsCode is left out and only country and phoneNo are
     * sent.
     */
    private Map<String, String> phone(String number, String code) {
        Map<String, String> p = new HashMap<>();
        p.put("country", "86");
        p.put("phoneNo", number);
        if (code != null) {
            p.put("smsCode", code);
        }
        return p;
    }

    /**
     * Holds the state's lock while scanning; the suffix match covers stored phones that carry the
     * country code, as 8613900000002 ends with 13900000002. Returns 0 when nothing matches.
     */
    private long accountId(String number) {
        synchronized (server.state) {
            for (State.Account a : server.state.accounts.values()) {
                if (a.phone.endsWith(number)) {
                    return a.id;
                }
            }
        }
        return 0;
    }

    private ResponseModels.StatusResult verify(String number, String code) {
        // Cleared first so an earlier answer is not taken for this one.
        verified = null;
        ServiceManager.get(UserComponent.class).getUserBasicMgr().getSmsApi().verifySmsCode(phone(number, code));
        assertTrue(AppRun.until(() -> verified != null, 5000));
        return verified;
    }

    @Test
    public void httpAnswerAndServerErrorReachTheCaller() {
        assertFalse("no long link before log-in", MarsServiceProxy.getInstance().isConnected());
        EventBus.register(this);
        ServiceManager.get(UserComponent.class).getUserBasicMgr().getSmsApi().requestSmsCode(phone("13900000001", null));
        assertTrue(AppRun.until(() -> sent != null, 5000));
        assertEquals(0, sent.getCode());
        String code = server.lastSmsCode("13900000001");
        assertNotNull(code);

        // Any code other than the real one will do: if the server sent 000000 the test sends
        // 111111, otherwise 000000.
        ResponseModels.StatusResult wrong = verify("13900000001", "000000".equals(code) ? "111111" : "000000");
        assertEquals("the server's ret comes back as the error code", StubServer.ERR_CODE, wrong.getCode());
        ResponseModels.StatusResult right = verify("13900000001", code);
        assertEquals(0, right.getCode());
        assertTrue(right.getToken().length() > 0);
        EventBus.unregister(this);
    }

    @Test
    public void longLinkCarriesTheLoginAndPushesReachTheirWatcher() {
        // AppRun.login waits for the app's event of a done 10001, which travels on the long link with the
        // account's key: the server ties the link to the account
        long id = AppRun.login("13900000002");
        assertTrue(MarsServiceProxy.getInstance().isConnected());
        // The id from the session matches the account the server created for that number.
        assertEquals(accountId("13900000002"), id);

        // An array, because lambdas can only write into an effectively final holder; one slot for
        // each watcher.
        final MessageNano[] got = new MessageNano[2];
        MarsDispatcher.getInstance().registerPushWatcher((cmd, m, h) -> got[0] = m, 990001, ProtocolMessages.PhoneNumber.class);
        MarsDispatcher.getInstance().registerPushWatcher((cmd, m, h) -> got[1] = m, 990002, ProtocolMessages.PhoneNumber.class);
        ProtocolMessages.PhoneNumber body = new ProtocolMessages.PhoneNumber();
        body.phoneNo = "push";
        // The server is expected to find a link for the account and report true.
        assertTrue(server.push(id, 990001, body));
        assertTrue(AppRun.until(() -> got[0] != null, 5000));
        assertEquals("push", ((ProtocolMessages.PhoneNumber) got[0]).phoneNo);
        // Checked only after got[0] arrived, so the 990001 push has already been dispatched.
        assertNull("a watcher of another command id gets nothing", got[1]);
    }
}
