package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.theme.RoomThemePresenter;
import com.dream.toffee.room.setting.dialog.RoomSettingDialog;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J20-J21 rules through the room's panels: a too short room name, locking all chairs, an unknown theme. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
    private final StubServer server = AppRun.server();
    private Events events;
    private RoomContext rc;
    private FragmentActivity screen;
    private long me;

    @Before
    public void enterOwnRoom() {
        me = AppRun.login("13520000001");
        rc = AppRun.enterOwnRoom();
        events = new Events();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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

    /** The view with the id in the newest window (dialog) that holds one. */
    private static View find(int id) {
        View found = null;
        for (View w : AppRun.windows()) {
            found = w.findViewById(id) != null ? w.findViewById(id) : found;
        }
        assertNotNull(found);
        return found;
    }

    private RoomSettingDialog renameTo(String name) {
        RoomSettingDialog sheet = RoomSettingDialog.newInstance(null);
        sheet.show(screen.getSupportFragmentManager(), "settings");
        screen.getSupportFragmentManager().executePendingTransactions();
        sheet.setRoomName();
        ((EditText) find(R.id.edt_room_name)).setText(name);
        find(R.id.btn_dialog_secret_yes).performClick();
        return sheet;
    }

    @Test
    public void oneLetterRoomNameIsNotSent() {
        String before;
        synchronized (server.state) {
            before = serverRoom().name;
        }
        renameTo("N");
        AppRun.until(() -> false, 500);
        assertEquals(null, events.last(RoomEvents.SettingSuccessEvent.class));
        synchronized (server.state) {
            assertEquals(before, serverRoom().name);
        }
    }

    @Test
    public void lockAllChairsLocksEverySeatAndOpensThemAgain() {
        rc.getRoomBasicMgr().getRoomController().onLockToggle(true);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeats().stream().allMatch(s -> s.getChair().status == 1), 5000));
        rc.getRoomBasicMgr().getRoomController().onLockToggle(false);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeats().stream().allMatch(s -> s.getChair().status == 0), 5000));
        synchronized (server.state) {
            for (boolean locked : serverRoom().locked) {
                assertFalse(locked);
            }
        }
    }

    @Test
    public void unknownThemeIsRefused() {
        new RoomThemePresenter().useTheme(99);
        assertFalse(events.await(RoomEvents.UseRoomThemeEvent.class).isSuccess);
        synchronized (server.state) {
            assertEquals(0, serverRoom().decorateId);
        }
    }
}
