/*
 * Checks the room screen's tool bar panels against members set up on the stub server. A seated
 * player with set wealth and charm, and a logged-in viewer with some wealth, are prepared under
 * the server's lock before the viewer enters. The test checks the online count, the rank and
 * online lists, and the badges and follow on the seated player's card. shows polls the whole
 * screen dump for a text.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/**
 * From the room screen: the tool bar counts the room's members, its rank and online panels list them, a chair
 * opens its player's card, whose follow reaches the server and is told; the list and the card show his level badges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomToolBarPanelsTest {
    /**
     * The stub server whose accounts and room are set up and read under its lock.
     */
    private final StubServer server = AppRun.server();

    /**
     * Polls for up to 8000 ms, letting the main looper run 100 ms before each search of the full
     * screen dump.
     */
    private static boolean shows(String text) {
        return AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(text);
        }, 8000);
    }

    @Test
    public void rankOnlineAndPlayerCard() throws Exception {
        State.Room room = RoomTools.roomOf("13512000099");
        // Seats a second player at seat 2 of the room.
        State.Account b = RoomTools.seat(room, 2, "8613512000098");
        String myName;
        synchronized (server.state) {
            b.roomId = room.id;
            b.wealth = 4000; // wealth level 3
            b.charm = 325; // charm level 2
        }
        long me = AppRun.login("13512000001");
        synchronized (server.state) {
            // Some wealth puts me on the rank list checked below.
            server.state.accounts.get(me).wealth = 500;
            myName = server.state.accounts.get(me).name;
        }
        RoomActivity screen = RoomTools.enter(room.id);
        TextView online = screen.findViewById(R.id.tv_online_num_room);
        assertTrue("the tool bar's online count: " + online.getText(), AppRun.until(() -> {
            synchronized (server.state) {
                // Read under the lock: the tool bar's count must equal the server's member count.
                return String.valueOf(room.members.size()).contentEquals(online.getText());
            }
        }, 5000));

        tap(screen.findViewById(R.id.room_rank_enter_btn));
        assertTrue("the rank lists me", shows(myName));
        RoomTools.picture("RoomToolBarPanels-rank");

        RoomTools.touch(screen.findViewById(R.id.room_players));
        assertTrue("the online users list the seated player", shows(b.name));
        // The row holding his badges is three levels above the view with his name.
        View row = (View) RoomTools.find(b.name).getParent().getParent().getParent();
        // Passes the two badge backgrounds from the online list's row to RoomTools.badges.
        RoomTools.badges(row.findViewById(R.id.wealthLevel).getBackground(), row.findViewById(R.id.charmLevel).getBackground());
        RoomTools.picture("RoomToolBarPanels-online");

        GridView chairs = screen.findViewById(R.id.gv_player_list);
        // Grid item 1 must carry his player, since the grid leaves out the owner's chair and he
        // sits in seat 2.
        assertEquals(b.name, ((com.galdador.xhx.serviceapi.room.bean.ChairBean) chairs.getAdapter().getItem(1)).getChair().player.name);
        // Lets the main looper run 700 ms of posted work before the chair is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        chairs.performItemClick(null, 1, 0); // chair 2
        assertTrue("the player card", AppRun.until(() -> RoomTools.find("ID: " + b.id) != null, 8000));
        // The same badge check, this time on the card's wealth and charm images.
        RoomTools.badges(((ImageView) RoomTools.shown(R.id.player_wealth_level)).getDrawable(), ((ImageView) RoomTools.shown(R.id.user_charm_level)).getDrawable());
        RoomTools.picture("RoomToolBarPanels-card");

        // the card's follow reaches the server; the card, opened again, shows it
        tap(RoomTools.shown(R.id.layout_follow_on));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).friends.contains(b.id) && b.fans.contains(me);
            }
        }, 5000));
        // The card closes after the follow.
        assertTrue("the card closes", AppRun.until(() -> RoomTools.find("ID: " + b.id) == null, 5000));
        assertTrue("the follow is told", AppRun.until(() -> InRoomTest.toasted("已关注"), 5000));
        // Lets the main looper run 700 ms again before the chair is clicked a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        chairs.performItemClick(null, 1, 0);
        // The reopened card must show the followed state, with the same text as the toast.
        assertTrue("followed on the card", AppRun.until(() -> RoomTools.find("已关注") != null, 8000));
        // His fan count on the card becomes one.
        assertTrue("the fans", AppRun.until(() -> AppRun.dump().contains("Fans: 1"), 5000));
        RoomTools.picture("RoomToolBarPanels-followed");
    }
}
