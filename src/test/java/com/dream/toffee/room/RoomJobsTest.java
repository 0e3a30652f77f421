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

/** J17-J19 through the room service the app starts: enter and leave, take a seat, chat; the server's seat rule. */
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
    public void enterShowsTheRoomAndLeaveEndsIt() {
        assertTrue(rc.getRoomSession().isInRoom());
        assertEquals(me, rc.getRoomSession().getRoomInfo().getOwnerId());
        assertEquals(State.SEATS, rc.getRoomSession().getRoomAction().getSeats().size());
        State.Room room = serverRoom();
        assertTrue(room.members.contains(me));

        events.clear();
        rc.getRoomBasicMgr().release();
        events.await(RoomEvents.LeaveRoomSuccess.class);
        assertFalse(rc.getRoomSession().isInRoom());
        synchronized (server.state) {
            assertFalse(room.members.contains(me));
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

    @Test
    public void chatReachesTheRoomAndComesBack() {
        TalkMessage m = new TalkMessage(me);
        m.setContent("hello room");
        m.setData(new TalkBean());
        rc.getRoomBasicMgr().getTalkCallback().onTalkMessage(m);
        assertTrue(AppRun.until(() -> {
            for (TalkMessage t : rc.getRoomSession().getMessageQueue().getMessages()) {
                if ("hello room".equals(t.getContent())) {
                    return true;
                }
            }
            return false;
        }, 5000));
        synchronized (server.state) {
            assertEquals("hello room", serverRoom().chat.get(serverRoom().chat.size() - 1).text);
        }
    }
}
