package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** J17 on the room screen: the hall's enter opens RoomActivity on another player's room with its owner, leaving closes it. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest {
    private final StubServer server = AppRun.server();

    @Test
    public void enterFromTheHallAndLeave() throws Exception {
        long owner, roomId;
        synchronized (server.state) {
            State.Account a = server.state.newAccount("13511000099");
            owner = a.id;
            roomId = server.state.roomOf(a).id;
        }
        long me = AppRun.login("13511000002");
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), open.getComponent().getClassName());

        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 0, 8000));
        assertEquals(owner, rc.getRoomSession().getRoomInfo().getOwnerId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rov_room_owner_view).getVisibility());
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.room_tool_bar_view).isShown() && screen.findViewById(R.id.room_operation_view).isShown()
                && ((TextView) screen.findViewById(R.id.tv_name_room)).getText().length() > 0, 5000));
        AppRun.picture(new File("target/pic/J17-room"));

        ServiceManager.get(RoomEnterService.class).leaveRoom();
        assertTrue(AppRun.until(screen::isFinishing, 5000));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !server.state.rooms.get(roomId).members.contains(me);
            }
        }, 5000));
        assertFalse(rc.getRoomSession().isInRoom());
    }
}
