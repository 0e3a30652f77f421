package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J25: a gift sent in a room is paid from the balance and reaches the room; a gift beyond the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    private final StubServer server = AppRun.server();
    private Events events;
    private State.Account me;
    private State.Account friend;

    @Before
    public void twoPlayersInARoom() {
        long id = AppRun.login("13300000001");
        RoomContext rc = AppRun.enterOwnRoom();
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            friend = server.state.newAccount("8613300000002");
            server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId()).members.add(friend.id);
        }
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void aGiftIsPaidAndShownInTheRoom() {
        ServiceManager.get(GiftService.class).sendGift(friend.id, 2, 3, "");
        events.await(GiftResult.GiftSpecialResult.class);
        events.await(GiftResult.GiftAnimQueueItem.class);
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 30, me.money);
            assertEquals(Integer.valueOf(3), friend.received.get(2));
        }
        // the wallet reads the profile, which the balance push (300101) updates
        assertTrue(AppRun.until(() -> ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getGold() == State.START_MONEY - 30, 3000));
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefused() {
        ServiceManager.get(GiftService.class).sendGift(friend.id, 4, 5, "");
        events.await(UserModels.InsufficientBalance.class);
        synchronized (server.state) {
            assertEquals(State.START_MONEY, me.money);
            assertNull(friend.received.get(4));
        }
        assertNull(events.last(GiftResult.GiftSpecialResult.class));
    }
}
