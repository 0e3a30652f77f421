package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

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

/** J22 from the room screen: the tool bar's rank and online panels list the room's members, a chair opens its player's card. */
@RunWith(RobolectricTestRunner.class)
public class RoomToolBarPanelsTest {
    private final StubServer server = AppRun.server();

    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(String text) {
        return AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(text);
        }, 8000);
    }

    @Test
    public void rankOnlineAndPlayerCard() throws Exception {
        State.Room room;
        String seated, myName;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.newAccount("13512000099"));
            State.Account b = server.state.newAccount("13512000098");
            b.roomId = room.id;
            room.members.add(b.id);
            room.seats[2] = b.id;
            seated = b.name;
        }
        long me = AppRun.login("13512000001");
        synchronized (server.state) {
            server.state.accounts.get(me).wealth = 500;
            myName = server.state.accounts.get(me).name;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(room.id);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 2, 8000));

        tap(screen.findViewById(R.id.room_rank_enter_btn));
        assertTrue("the rank lists me", shows(myName));
        AppRun.picture(new File("target/pic/J22-rank"));

        tap(screen.findViewById(R.id.room_players));
        assertTrue("the online users list the seated player", shows(seated));
        AppRun.picture(new File("target/pic/J22-online"));

        GridView chairs = screen.findViewById(R.id.gv_player_list);
        assertEquals(seated, ((com.galdador.xhx.serviceapi.room.bean.ChairBean) chairs.getAdapter().getItem(1)).getChair().player.name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        chairs.performItemClick(null, 1, 0); // chair 2
        assertTrue("the player card", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.windows().stream().anyMatch(w -> w.findViewById(R.id.tv_manager) != null) && AppRun.dump().contains(seated);
        }, 8000));
        AppRun.picture(new File("target/pic/J22-card"));
    }
}
