/*
 * Checks from the owner's own room that he can take the host chair (chair 0) from its menu. With
 * him seated, the bottom bar's queue button opens a dialog that shows the chair manager and
 * current queue tabs. His seat is confirmed both in the stub server's state and in the app's room
 * session before the queue button is used.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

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

/** In his own room the owner goes on mic from the empty host chair's menu, and opens the mic queue from the bottom bar; its tabs (chair manager, current queue) show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicQueueTest {

    @Test
    public void ownerOpensTheMicQueue() throws Exception {
        State.Room room = RoomTools.roomOf("13514000001");
        RoomActivity screen = RoomTools.ownRoom("13514000001");
        RoomTools.tap(RoomTools.shown(R.id.tv_submit)); // the mic permission's OK

        // the empty host chair's menu: go on mic seats him there (chair 0)
        RoomTools.tap(screen.findViewById(R.id.mhv_bg));
        RoomTools.picture("MicQueue-host-chair-menu");
        ListView menu = (ListView) RoomTools.shown(R.id.chair_oper_lv);
        // In this menu the sit-down item is second, at index 1, unlike the player chair's menu,
        // where it comes first.
        assertEquals("上麦", menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 0);
        assertTrue("on the host chair", AppRun.until(() -> {
            synchronized (AppRun.server().state) {
                return room.seats[0] == room.ownerId;
            }
        }, 5000));
        // The app's own room session must also place him at index 0, not only the server's state.
        assertTrue(AppRun.until(() -> ServiceManager.get(RoomContext.class).getRoomSession().getRoomAction().indexOfPlayer(room.ownerId) == 0, 5000));
        RoomTools.picture("MicQueue-host-chair");

        View queue = screen.findViewById(R.id.btn_rank_owner_show);
        // The queue button is only tapped once it is shown, which comes after he is seated.
        assertTrue(AppRun.until(queue::isShown, 5000));
        RoomTools.tap(queue);
        String manager = screen.getString(R.string.room_mic_manager), current = screen.getString(R.string.room_current_mic);
        // Each poll runs 100 ms of the main looper, and both tab titles must appear in the dump,
        // with up to 8 s allowed for the dialog.
        assertTrue("the queue dialog and its tabs", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(manager) && AppRun.dump().contains(current);
        }, 8000));
        RoomTools.picture("MicQueue-queue");
    }
}
