package com.dream.toffee.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** J18: the owner opens the mic queue from the bottom bar; its tabs (chair manager, current queue) show. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueTest {
    private final StubServer server = AppRun.server();

    @Test
    public void ownerOpensTheMicQueue() throws Exception {
        long me = AppRun.login("13514000001");
        State.Room room;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.accounts.get(me));
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(room.id);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 0, 8000));

        View queue = screen.findViewById(R.id.btn_rank_owner_show);
        assertTrue(AppRun.until(queue::isShown, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        queue.performClick();
        String manager = screen.getString(R.string.room_mic_manager), current = screen.getString(R.string.room_current_mic);
        assertTrue("the queue dialog and its tabs", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(manager) && AppRun.dump().contains(current);
        }, 8000));
        AppRun.picture(new File("target/pic/J18-queue"));
    }
}
