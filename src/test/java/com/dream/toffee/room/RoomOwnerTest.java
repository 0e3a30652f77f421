package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dream.toffee.plugin.RoomTools.shown;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.setting.RoomAdminActivity;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import stub.server.State;
import stub.server.StubServer;

/** J20 from the room screen: the owner renames and locks his room, makes a member admin and kicks her. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomOwnerTest {
    private final StubServer server = AppRun.server();

    /** Waits for the server's state to pass the test. */
    private boolean onServer(BooleanSupplier test) {
        return AppRun.until(() -> {
            synchronized (server.state) {
                return test.getAsBoolean();
            }
        }, 5000);
    }

    @After
    public void leave() {
        RoomTools.leave();
    }

    @Test
    public void renameLockAdminAndKickFromTheScreen() throws Exception {
        State.Room room = RoomTools.roomOf("13513000001");
        State.Account her = RoomTools.seat(room, 2, "8613513000098");
        synchronized (server.state) {
            her.roomId = room.id;
        }
        RoomActivity screen = RoomTools.ownRoom("13513000001");
        RoomContext rc = ServiceManager.get(RoomContext.class);

        tap(screen.findViewById(R.id.img_room_setting));
        String before = room.name;
        tap(shown(R.id.edt_room_name_set));
        ((EditText) shown(R.id.edt_room_name)).setText("N");
        tap(shown(R.id.btn_dialog_secret_yes));
        AppRun.until(() -> false, 500);
        assertTrue("a one-letter name is not sent", onServer(() -> before.equals(room.name)));
        tap(shown(R.id.btn_dialog_secret_cancel));
        tap(shown(R.id.edt_room_name_set));
        ((EditText) shown(R.id.edt_room_name)).setText("Night owls");
        tap(shown(R.id.btn_dialog_secret_yes));
        assertTrue(onServer(() -> "Night owls".equals(room.name)));
        assertTrue(AppRun.until(() -> "Night owls".equals(((TextView) screen.findViewById(R.id.tv_name_room)).getText().toString()), 5000));
        RoomTools.picture("J20-renamed");
        tap(shown(R.id.save_btn));

        RoomTools.tool(screen, R.string.room_lock);
        ((EditText) shown(R.id.edt_dialog_room_secret)).setText("1234");
        tap(shown(R.id.btn_dialog_secret_yes));
        assertTrue(onServer(() -> "1234".equals(room.password)));
        assertTrue("the tools offer to unlock", AppRun.until(() -> RoomTools.find(screen.getString(R.string.room_unlock)) != null, 5000));
        assertTrue("the tool bar's lock", AppRun.until(screen.findViewById(R.id.iv_room_lock)::isShown, 5000));
        RoomTools.picture("J20-locked");

        RoomTools.tap(screen.getString(R.string.room_set)); // the tools' settings
        tap(shown(R.id.room_manager));
        RoomAdminActivity admins = RoomTools.open(RoomAdminActivity.class);
        View row = (View) RoomTools.find(her.name).getParent();
        tap(row.findViewById(R.id.tv_switch_admin));
        assertTrue(onServer(() -> room.admins.contains(her.id)));
        assertTrue("her row under the admins", AppRun.until(() -> RoomTools.find("1/20人") != null, 5000));
        RoomTools.picture("J20-admin");
        tap(admins.findViewById(R.id.btnBack));
        RoomTools.close(admins);
        tap(shown(R.id.save_btn));

        GridView chairs = screen.findViewById(R.id.gv_player_list);
        chairs.performItemClick(null, 1, 0); // chair 2, hers
        assertTrue("her card", AppRun.until(() -> RoomTools.find("ID: " + her.id) != null, 5000));
        tap(shown(R.id.tv_manager));
        ListView actions = (ListView) shown(R.id.room_manager);
        int kick = -1;
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            kick = "踢出房间".equals(actions.getAdapter().getItem(i)) ? i : kick;
        }
        actions.performItemClick(null, kick, 0);
        tap(shown(R.id.tv_submit)); // the kick's confirm
        assertTrue(onServer(() -> !room.members.contains(her.id)));
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player == null, 5000));
        RoomTools.picture("J20-kicked");
        assertTrue("her chair is empty", AppRun.until(() -> !her.name.contentEquals(((TextView) chairs.getChildAt(1).findViewById(R.id.tv_gv_head_name)).getText()), 5000));

        chairs.performItemClick(null, 3, 0); // an empty chair's menu locks them all
        ListView menu = (ListView) shown(R.id.chair_oper_lv);
        menu.performItemClick(null, 1, 0);
        assertTrue(onServer(() -> room.locked[7] && room.locked[3]));
        RoomTools.picture("J20-chairs-locked");
    }
}
