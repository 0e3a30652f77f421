package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J18's seat rule through the room service: a seat taken is refused and the first seat is kept. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private final StubServer server = AppRun.server();
    private Events events;
    private RoomContext rc;
    private long me;

    @Before
    public void enterOwnRoom() {
        me = AppRun.login("13600000001");
        rc = AppRun.enterOwnRoom();
        events = new Events();
    }

    @After
    public void unregister() {
        events.close();
    }

    private State.Room serverRoom() {
        synchronized (server.state) {
            return server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId());
        }
    }

    @Test
    public void takeASeatAndASeatTakenIsRefused() {
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 2);
        events.await(RoomEvents.SitChairSuccess.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player != null
                && rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player.id == me, 5000));

        synchronized (server.state) {
            serverRoom().seats[3] = me + 1;
        }
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 3);
        events.await(RoomEvents.SitChairFailure.class);
        synchronized (server.state) {
            assertEquals(me + 1, serverRoom().seats[3]);
            assertEquals("the first seat is kept", me, serverRoom().seats[2]);
        }
    }
}
