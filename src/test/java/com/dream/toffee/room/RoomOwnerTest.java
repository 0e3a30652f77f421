package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

/** J20 from the room screen: the owner renames his room from the tool bar's settings and kicks a member from her player card. */
@RunWith(RobolectricTestRunner.class)
public class RoomOwnerTest {
    private final StubServer server = AppRun.server();

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(int id) {
        View[] found = new View[1];
        assertTrue(AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View w : AppRun.windows()) {
                found[0] = w.findViewById(id) != null && w.findViewById(id).isShown() ? w.findViewById(id) : found[0];
            }
            return found[0] != null;
        }, 8000));
        return found[0];
    }

    @Test
    public void renameFromSettingsAndKickFromThePlayerCard() throws Exception {
        long me = AppRun.login("13513000001");
        State.Room room;
        long her;
        String herName;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.accounts.get(me));
            State.Account b = server.state.newAccount("13513000098");
            her = b.id;
            herName = b.name;
            b.roomId = room.id;
            room.members.add(her);
            room.seats[2] = her;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(room.id);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 2, 8000));
        assertTrue("the owner manages his room", rc.getRoomSession().getSelfMember().isManager());

        tap(screen.findViewById(R.id.img_room_setting));
        tap(find(R.id.edt_room_name_set));
        ((EditText) find(R.id.edt_room_name)).setText("Night owls");
        tap(find(R.id.btn_dialog_secret_yes));
        AppRun.picture(new File("target/pic/J20-rename"));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return "Night owls".equals(room.name);
            }
        }, 5000));
        assertTrue(AppRun.until(() -> "Night owls".equals(((TextView) screen.findViewById(R.id.tv_name_room)).getText().toString()), 5000));
        AppRun.picture(new File("target/pic/J20-renamed"));

        GridView chairs = screen.findViewById(R.id.gv_player_list);
        chairs.performItemClick(null, 1, 0); // chair 2, hers
        View manage = find(R.id.tv_manager);
        assertTrue("her card with its manage button", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(herName) && manage.isShown();
        }, 8000));
        AppRun.picture(new File("target/pic/J20-card"));
        tap(manage);
        ListView[] list = new ListView[1];
        assertTrue("the manage menu", AppRun.until(() -> {
            for (View w : AppRun.windows()) {
                list[0] = w.findViewById(R.id.room_manager) instanceof ListView ? (ListView) w.findViewById(R.id.room_manager) : list[0];
            }
            return list[0] != null && list[0].getAdapter() != null;
        }, 5000));
        ListView actions = list[0];
        AppRun.picture(new File("target/pic/J20-manage"));
        int kick = -1;
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            kick = "踢出房间".equals(actions.getAdapter().getItem(i)) ? i : kick;
        }
        actions.performItemClick(null, kick, 0);
        AppRun.picture(new File("target/pic/J20-kick"));
        tap(find(R.id.tv_submit)); // the kick's confirm
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !room.members.contains(her);
            }
        }, 5000));
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player == null, 5000));
        assertFalse(AppRun.dump().contains("踢出房间"));
    }
}
