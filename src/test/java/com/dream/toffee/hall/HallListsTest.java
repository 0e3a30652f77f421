package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.hall.submore.YuleMoreActivity;
import com.dream.toffee.hall.hall.yule.dispatchorder.DispatchOrderPresenter;
import com.dream.toffee.hall.rank.RankActivity;
import com.dream.toffee.hall.search.searchPlayer.SearchPlayerActivity;
import com.dream.toffee.modules.hall.R;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.proto2.ProtoMessages2;
import stub.server.State;
import stub.server.StubServer;

/** J11 a module's "more" list, J12 the player search, J13 the rankings screen, J15 the dispatch into a room. */
@RunWith(RobolectricTestRunner.class)
public class HallListsTest {
    private final StubServer server = AppRun.server();

    private State.Room room(String phone, String name, int members) {
        synchronized (server.state) {
            State.Account owner = server.state.newAccount(phone);
            State.Room room = server.state.roomOf(owner);
            room.name = name;
            for (int i = 0; i < members; i++) {
                room.members.add(owner.id + 1000 + i);
            }
            return room;
        }
    }

    @Test
    public void moreListShowsTheModulesRooms() {
        room("8613530000011", "Morning Talk", 1);
        AppRun.login("13530000001");
        // the hall registers the card styles the "more" page draws with
        Robolectric.buildActivity(HallActivity.class).setup();
        Intent more = new Intent().putExtra("navid", "1").putExtra("modid", "1").putExtra("title", "Hot");
        Robolectric.buildActivity(YuleMoreActivity.class, more).setup();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Morning Talk"), 8000));
    }

    @Test
    @Config(qualifiers = "h1500dp") // tall enough that the list lays out the rows below the first
    public void richRankingListsTheRichestFirst() {
        synchronized (server.state) {
            server.state.newAccount("8613530000021").name = "Second Rich";
            server.state.newAccount("8613530000022").name = "First Rich";
            for (State.Account a : server.state.accounts.values()) {
                a.wealth = a.name.equals("First Rich") ? 900 : a.name.equals("Second Rich") ? 500 : 0;
            }
        }
        AppRun.login("13530000002");
        Robolectric.buildActivity(RankActivity.class).setup();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Second Rich"), 8000));
        String screen = AppRun.dump();
        assertTrue(screen, screen.indexOf("First Rich") < screen.indexOf("Second Rich"));
    }

    @Test
    public void dispatchPicksTheBusiestOpenRoom() {
        room("8613530000031", "Quiet Room", 1);
        State.Room busy = room("8613530000032", "Busy Room", 5);
        room("8613530000033", "Locked Room", 9).password = "1234";
        AppRun.login("13530000003");
        Events events = new Events();
        new DispatchOrderPresenter().dispatchOrder(3);
        assertEquals(busy.id, events.await(RoomEvents.RoomIdEvent.class).getRoomId());
        events.close();
    }

    @Test
    public void playerSearchListsOnlyTheMatchingPlayers() {
        synchronized (server.state) {
            server.state.newAccount("8613530000041").name = "Luna Player";
            server.state.newAccount("8613530000042").name = "Sol Player";
        }
        AppRun.login("13530000004");
        SearchPlayerActivity search = Robolectric.buildActivity(SearchPlayerActivity.class, new Intent().putExtra("state", 1)).setup().get();
        TextView words = search.findViewById(R.id.edt_search_text);
        words.setText("Luna");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.lv_playerlist);
        assertTrue(AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Luna Player", ((ProtoMessages2.ListItem) list.getAdapter().getItem(0)).nickname);
    }
}
