package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * A member taps chairs in the room screen's chair view: a locked one leaves him standing, an open one seats him;
 * every chair stands as tall, seated or empty, and a seated player's name stays clear of the chair below him;
 * the bottom bar then offers his mic, and after he leaves his chair, its Sit seats him on a user chair.
 */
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
            room.locked[4] = true;
        }
        RoomTools.seat(room, 3, "13570000098"); // another player on the first row's third chair, its fourth empty
        long me = AppRun.login("13570000001");
        RoomActivity screen = RoomTools.enter(room.id);
        RoomContext rc = ServiceManager.get(RoomContext.class);
        tap(RoomTools.shown(R.id.tv_submit)); // the mic permission's OK
        GridView chairs = screen.findViewById(R.id.gv_player_list);
        AppRun.until(() -> chairs.getAdapter() != null && chairs.getAdapter().getCount() > 2, 3000);

        chairs.performItemClick(null, 3, 0); // chair 4, locked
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
        assertTrue("his name on chair 2", AppRun.until(() -> ((TextView) chairs.getChildAt(1).findViewById(R.id.tv_gv_head_name)).length() > 0, 3000));
        RoomTools.picture("ChairSit-sat");
        // seated or empty, every chair is as tall, and no seated player's name (nor his charm) hangs over the chair below
        int[] at = new int[2];
        for (int i = 0; i < 8; i++) {
            assertEquals("chair " + (i + 1) + "'s height", chairs.getChildAt(0).getHeight(), chairs.getChildAt(i).getHeight());
        }
        for (int i = 0; i < 4; i++) {
            chairs.getChildAt(i + 4).getLocationOnScreen(at);
            int below = at[1];
            for (int id : new int[]{R.id.tv_gv_head_name, R.id.tv_date_select_desc, R.id.view_chair_charm}) {
                View v = chairs.getChildAt(i).findViewById(id);
                v.getLocationOnScreen(at);
                assertTrue("chair " + (i + 1) + "'s " + v + " clear of the chair below", !v.isShown() || at[1] + v.getHeight() <= below);
            }
        }

        // seated, the bar offers his mic in place of Sit, and its tap switches the mic on the server
        View sit = screen.findViewById(R.id.ibt_up_mic_tip), mic = screen.findViewById(R.id.ibt_up_mike_cion);
        assertTrue("the bar's mic", AppRun.until(mic::isShown, 3000));
        assertFalse("no Sit for a seated player", sit.isShown());
        Drawable.ConstantState on = screen.getResources().getDrawable(R.drawable.room_microphone).getConstantState();
        assertTrue("the mic shows off", mic.getBackground().getConstantState() != on);
        tap(mic);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.speaking.contains(me);
            }
        }, 5000));
        assertTrue("the mic shows on", AppRun.until(() -> mic.getBackground().getConstantState() == on, 3000));
        RoomTools.picture("ChairSit-mic-on");

        // off his chair (its menu's leave), the bar's Sit seats him again: on a user chair, not the host's chair 0
        // nor chair 1, which the room keeps for its hosts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        chairs.performItemClick(null, 1, 0);
        ListView menu = (ListView) RoomTools.shown(R.id.chair_oper_lv);
        assertEquals("下麦", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.seatOf(me) == -1 && !room.speaking.contains(me);
            }
        }, 5000));
        assertTrue("Sit is back", AppRun.until(sit::isShown, 3000));
        assertFalse(mic.isShown());
        tap(sit);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.seatOf(me) == 2;
            }
        }, 5000));
        assertTrue(AppRun.until(mic::isShown, 3000));
        RoomTools.picture("ChairSit-bar-sit");
    }
}
