/*
 * Checks the picking side of a mate choice from a seated player's screen. The room is made a
 * dating room with its owner on chair 1, and this account takes chair 3 from the player grid. Then
 * the owner's start is sent as the owner, and the main looper runs past the opening count. After
 * that, the chair in the dating dialog that holds Bob is tapped. The test waits for the server to
 * record that pick under this account, and for the dialog's count of pickers to begin with 1.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertTrue;
import static com.dream.toffee.plugin.RoomTools.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** On a seated player's screen: once the host starts a mate choice, the dating dialog opens and a tap on a player picks him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MateChoicePickTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aSeatedPlayerPicksInTheDatingDialog() throws Exception {
        State.Room room = RoomTools.roomOf("13572000001");
        State.Account him = RoomTools.seat(room, 4, "8613572000097");
        long me = AppRun.login("13572000002");
        State.Account host;
        // These edits to the stub's state are made under its lock and before the room is entered,
        // so the screen loads a dating room that already has its owner seated.
        synchronized (server.state) {
            host = server.state.accounts.get(room.ownerId);
            him.name = "Bob";
            room.pattern = 60; // a dating room, its owner on the host's chair
            room.seats[1] = room.ownerId;
            room.members.add(room.ownerId);
        }
        RoomActivity screen = RoomTools.enter(room.id);
        tap(RoomTools.shown(R.id.tv_submit)); // the mic permission's OK
        ((GridView) screen.findViewById(R.id.gv_player_list)).performItemClick(null, 2, 0); // a free chair, 3, seats me
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.seats[3] == me;
            }
        }, 5000));
        assertTrue(RoomTools.as(host, "40034", new RoomProtos2.EmptyReply6())); // the host starts
        // Because its condition is never true, this call is a plain half-second pause that lets
        // the start reach the app.
        AppRun.until(() -> false, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the 3 s count before picking

        GridView grid = (GridView) RoomTools.shown(R.id.gv_dating_dialog);
        // The dialog grid is scanned by adapter position, and only the chair whose player has his
        // id is clicked; empty chairs have a null player and are skipped.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            RoomProtos2.MemberInfo p = ((ChairBean) grid.getAdapter().getItem(i)).getChair().player;
            if (p != null && p.id == him.id) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
            }
        }
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                // Long.valueOf(...).equals keeps the check from failing on null while no pick is
                // recorded yet for this account.
                return Long.valueOf(him.id).equals(room.mates.get(me));
            }
        }, 5000));
        TextView count = (TextView) RoomTools.shown(R.id.tv_dating_confirm_number);
        // Passing the label text as the message shows what the count read if it never comes to
        // start with 1.
        assertTrue(count.getText().toString(), AppRun.until(() -> count.getText().toString().startsWith("1"), 5000)); // the server's count of pickers
        RoomTools.picture("MateChoicePick-picked");
    }
}
