package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** J18: a member taps chairs in the room screen's chair view: a locked one leaves him standing, an open one seats him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChairSitTest {
    private final StubServer server = AppRun.server();

    @Test
    public void tapOpenChairSitsLockedDoesNot() throws Exception {
        State.Room room;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.newAccount("13570000099"));
            room.locked[3] = true;
        }
        long me = AppRun.login("13570000001");
        RoomActivity screen = RoomTools.enter(room.id);
        RoomContext rc = ServiceManager.get(RoomContext.class);
        GridView chairs = screen.findViewById(R.id.gv_player_list);
        AppRun.until(() -> chairs.getAdapter() != null && chairs.getAdapter().getCount() > 2, 3000);

        chairs.performItemClick(null, 2, 0); // chair 3, locked
        AppRun.until(() -> false, 500);
        synchronized (server.state) {
            assertEquals(-1, room.seatOf(me));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        chairs.performItemClick(null, 1, 0); // chair 2, open
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.seatOf(me) == 2;
            }
        }, 5000));
        assertTrue(AppRun.until(() -> rc.getRoomSession().getSelfMember().isOnChair(), 3000));
        RoomTools.picture("J18-sat");
    }
}
