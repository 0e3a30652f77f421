package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J28: an application reaches the other player; an accepted one makes both intimates until dismissed. */
@RunWith(RobolectricTestRunner.class)
public class IntimateTest {
    private final StubServer server = AppRun.server();
    private IntimateService intimates;
    private State.Account me;
    private State.Account friend;
    private Events events;

    @Before
    public void twoPlayers() {
        long id = AppRun.login("13556000001");
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            friend = server.state.newAccount("8613556000002");
        }
        intimates = ServiceManager.get(IntimateService.class);
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void applyAcceptAndDismiss() {
        intimates.applyIntimate(friend.id, 2001);
        assertTrue(events.await(IntimateResult.IntimateCount.class).isSuccess());
        synchronized (server.state) {
            assertEquals(Integer.valueOf(2001), friend.intimateApplies.get(me.id));
            me.intimateApplies.put(friend.id, 2002);
        }
        events.clear();
        intimates.replyApplyIntimate(friend.id, true, 2002);
        assertTrue(events.await(IntimateResult.IntimateCancel.class).isSuccess());
        intimates.queryIntimates(me.id);
        assertTrue(AppRun.until(() -> events.last(IntimateResult.IntimateFriends.class) != null
                && events.last(IntimateResult.IntimateFriends.class).getFriendList().size() == 1, 5000));
        assertEquals(friend.id, events.last(IntimateResult.IntimateFriends.class).getFriendList().get(0).friendId);

        intimates.dismissIntimate(friend.id);
        assertTrue(events.await(IntimateResult.IntimateFailure.class).isSuccess());
        synchronized (server.state) {
            assertTrue(me.intimates.isEmpty() && friend.intimates.isEmpty());
        }
    }

    @Test
    public void onlyAnIntimateCanBeDismissed() {
        intimates.dismissIntimate(friend.id);
        assertFalse(events.await(IntimateResult.IntimateFailure.class).isSuccess());
    }
}
