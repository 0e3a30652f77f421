/*
 * Checks that the room's rank panel drops stale rows when it switches tabs. The player is first
 * given wealth so that he tops the day list. His wealth is then set to zero before the week tab is
 * opened, so the week list is empty. The week list must then show none of the day list's rows,
 * which is tested by looking for his "ID:" label.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.os.Looper;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.talmero.ui.indicateView.MagicIndicator;
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** In the room's rank panel, a tab whose list is empty shows no rows of the tab shown before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomRankTest {
    /**
     * The stub server whose account state the test changes under its lock.
     */
    private final StubServer server = AppRun.server();

    @Test
    public void anEmptyRankTabDropsTheRowsBefore() throws Exception {
        State.Room room = RoomTools.roomOf("13512000097");
        long me = AppRun.login("13512000002");
        synchronized (server.state) {
            // Some wealth puts me on the day list, so there is a row to go stale.
            server.state.accounts.get(me).wealth = 500;
        }
        RoomActivity screen = RoomTools.enter(room.id);
        tap(screen.findViewById(R.id.room_rank_enter_btn));
        // Rank rows label players "ID:" followed by the id, with no space.
        assertTrue("the day list's top row is me", AppRun.until(() -> RoomTools.find("ID:" + me) != null, 8000));
        synchronized (server.state) {
            // Emptied before the tab switch, so the week list the server returns has no rows.
            server.state.accounts.get(me).wealth = 0;
        }
        MagicIndicator tabs = (MagicIndicator) RoomTools.shown(R.id.rank_title_indicator);
        // Child 1 of the indicator's title container is the week tab.
        tap(((CommonNavigator) tabs.getNavigator()).getTitleContainer().getChildAt(1)); // the week list
        assertTrue("the empty week list shows no row of the day list", AppRun.until(() -> {
            // Lets the main looper run 100 ms so the week list replaces its rows before they are
            // searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return RoomTools.find("ID:" + me) == null;
        }, 5000));
    }
}
