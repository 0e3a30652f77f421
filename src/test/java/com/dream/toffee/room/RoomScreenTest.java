/*
 * Checks the room screen after entering another player's room and leaving by the tool bar. The
 * room and its owner are made on the stub server first, and their name values are kept to compare
 * with the screen. The test then logs in a second player, enters the room, checks the title, the
 * owner's name, the chair count and that no lock is shown, and opens the gift panel. Leaving
 * through the close button and the share sheet's close must finish the screen, remove the player
 * from the server's members and end the app's room session.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dream.toffee.plugin.RoomTools.shown;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.State;
import stub.server.StubServer;

/** On the room screen: what it shows after the hall's enter, and the tool bar's leave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomScreenTest {
    private final StubServer server = AppRun.server();

    @Test
    public void enterShowsNameOwnerAndChairsAndTheToolBarLeaves() throws Exception {
        long roomId;
        String name, owner;
        // The owner's account and room are made and read under the server's lock.
        synchronized (server.state) {
            State.Account a = server.state.newAccount("13511000099");
            State.Room r = server.state.roomOf(a);
            roomId = r.id;
            name = r.name;
            owner = a.name;
        }
        long me = AppRun.login("13511000002");
        RoomActivity screen = RoomTools.enter(roomId);
        RoomContext rc = ServiceManager.get(RoomContext.class);
        TextView title = screen.findViewById(R.id.tv_name_room);
        assertTrue(AppRun.until(() -> name.equals(title.getText().toString()), 5000));
        assertTrue(AppRun.until(() -> owner.equals(((TextView) screen.findViewById(R.id.tv_owner_name)).getText().toString()), 5000));
        GridView chairs = screen.findViewById(R.id.gv_player_list);
        // The grid leaves the owner's chair out, so it holds State.SEATS - 1 chairs.
        assertEquals("the user chairs, the owner's aside", State.SEATS - 1, chairs.getAdapter().getCount());
        assertFalse("no lock on an open room", screen.findViewById(R.id.iv_room_lock).isShown());
        RoomTools.picture("RoomScreen-room");

        tap(screen.findViewById(R.id.ibt_gift_icon));
        // The gift panel counts as opened only once its stub has been replaced by an inflated
        // view, and that view is shown.
        assertTrue("the gift panel", AppRun.until(() -> !(screen.findViewById(R.id.gift_view_stub) instanceof BaseViewStub)
                && screen.findViewById(R.id.gift_view_stub).isShown(), 5000));
        RoomTools.picture("RoomScreen-gift");

        tap(screen.findViewById(R.id.ibt_room_close));
        // The close button opens a sheet; its own close is what leaves the room.
        tap(shown(R.id.share_close));
        assertTrue(AppRun.until(screen::isFinishing, 5000));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                // Read under the lock: the server must have removed me from the room's members.
                return !server.state.rooms.get(roomId).members.contains(me);
            }
        }, 5000));
        // Checked after the server's removal, the app's session must no longer be in a room.
        assertFalse(rc.getRoomSession().isInRoom());
    }
}
