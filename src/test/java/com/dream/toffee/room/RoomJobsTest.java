package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

/** J17-J19 through the room service the app starts: enter and leave, take a seat, chat; the server's seat rule. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private final StubServer server = AppRun.server();
    private final List<Object> events = new ArrayList<>();
    private RoomContext rc;
    private long me;

    @Subscribe
    public void on(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    private <T> T await(Class<T> type) {
        assertTrue(type.getSimpleName(), AppRun.until(() -> last(type) != null, 5000));
        return last(type);
    }

    private <T> T last(Class<T> type) {
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (type.isInstance(events.get(i))) {
                    return type.cast(events.get(i));
                }
            }
        }
        return null;
    }

    @Before
    public void enterOwnRoom() {
        me = AppRun.login("13600000001");
        rc = ServiceManager.get(RoomContext.class);
        EventBus.register(this);
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(0);
        rc.getRoomBasicMgr().setRoomListener(ticket);
        await(RoomEvents.EnterRoomSuccess.class);
    }

    @After
    public void unregister() {
        EventBus.unregister(this);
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

        synchronized (events) {
            events.clear();
        }
        rc.getRoomBasicMgr().release();
        await(RoomEvents.LeaveRoomSuccess.class);
        assertFalse(rc.getRoomSession().isInRoom());
        synchronized (server.state) {
            assertFalse(room.members.contains(me));
        }
    }

    @Test
    public void takeASeatAndASeatTakenIsRefused() {
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 2);
        await(RoomEvents.SitChairSuccess.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player != null
                && rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player.id == me, 5000));

        synchronized (server.state) {
            serverRoom().seats[3] = me + 1;
        }
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 3);
        await(RoomEvents.SitChairFailure.class);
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
