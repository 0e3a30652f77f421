package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnolix.oxygen.roomPlugins.PkMgr;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.calnolix.oxygen.roomPlugins.game2.RoomEvents;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J34: the host starts a PK between two seats, gifts score for the seat, the highest score wins. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {
    private final StubServer server = AppRun.server();
    private State.Room room;
    private Events events;
    private PkMgr pk;

    @Before
    public void hostInOwnRoom() {
        AppRun.login("13551000001");
        RoomContext rc = AppRun.enterOwnRoom();
        synchronized (server.state) {
            room = server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId());
        }
        pk = ServiceManager.get(RoomPluginsHost.class).getPkMgr();
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void giftsDecideThePk() {
        long a = seat(1, "8613551000002"), b = seat(2, "8613551000003");
        pk.startPk(true, "sing", new int[]{1, 2}, 60);
        events.await(RoomEvents.Opened.class);
        assertEquals(2, pk.getPkState().getPlayers().length);
        ServiceManager.get(GiftService.class).sendGift(b, 2, 1, "");
        events.await(RoomEvents.Closed.class);
        assertEquals(10, pk.getPkState().getMaxScore());
        pk.finishPk();
        events.await(RoomEvents.Sent.class);
        assertEquals(b, pk.getPkState().findWinner().playerId);
        synchronized (server.state) {
            assertEquals(0, room.pkMode);
        }
    }

    @Test
    public void aPkNeedsPlayersOnTheSeats() {
        pk.startPk(true, "sing", new int[]{5, 6}, 60);
        events.await(LoginModels.PasswordInfo.class);
        assertNull(events.last(RoomEvents.Opened.class));
        synchronized (server.state) {
            assertEquals(0, room.pkMode);
        }
    }

    private long seat(int chair, String phone) {
        synchronized (server.state) {
            State.Account a = server.state.newAccount(phone);
            room.members.add(a.id);
            room.seats[chair] = a.id;
            return a.id;
        }
    }
}
