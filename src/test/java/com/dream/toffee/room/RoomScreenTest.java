package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** J17 on the room screen: what it shows after the hall's enter, and the tool bar's leave. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenTest {
    private final StubServer server = AppRun.server();
    private RoomActivity screen;
    private ActivityController<RoomActivity> controller;

    /** Enters the room as a hall card does and waits for the screen to show its seats. */
    private RoomContext open(long roomId) {
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomActivity.class, open).setup();
        screen = controller.get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 0, 8000));
        return rc;
    }

    /** The view with the id in the newest window (dialog) that holds one. */
    static View find(int id) {
        View found = null;
        for (View w : AppRun.windows()) {
            found = w.findViewById(id) != null ? w.findViewById(id) : found;
        }
        assertNotNull(found);
        return found;
    }

    private void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the bars' click throttles
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterShowsNameOwnerAndChairsAndTheToolBarLeaves() throws Exception {
        long roomId;
        String name, owner;
        synchronized (server.state) {
            State.Account a = server.state.newAccount("13511000099");
            State.Room r = server.state.roomOf(a);
            roomId = r.id;
            name = r.name;
            owner = a.name;
        }
        long me = AppRun.login("13511000002");
        RoomContext rc = open(roomId);
        TextView title = screen.findViewById(R.id.tv_name_room);
        assertTrue(AppRun.until(() -> name.equals(title.getText().toString()), 5000));
        assertTrue(AppRun.until(() -> owner.equals(((TextView) screen.findViewById(R.id.tv_owner_name)).getText().toString()), 5000));
        GridView chairs = screen.findViewById(R.id.gv_player_list);
        assertEquals("the user chairs, the owner's aside", State.SEATS - 1, chairs.getAdapter().getCount());
        AppRun.picture(new File("target/pic/J17-room"));

        tap(screen.findViewById(R.id.ibt_gift_icon));
        assertTrue("the gift panel", AppRun.until(() -> !(screen.findViewById(R.id.gift_view_stub) instanceof BaseViewStub)
                && screen.findViewById(R.id.gift_view_stub).isShown(), 5000));
        AppRun.picture(new File("target/pic/J17-gift"));

        tap(screen.findViewById(R.id.ibt_room_close));
        tap(find(R.id.share_close));
        assertTrue(AppRun.until(screen::isFinishing, 5000));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !server.state.rooms.get(roomId).members.contains(me);
            }
        }, 5000));
        assertFalse(rc.getRoomSession().isInRoom());
    }

}
