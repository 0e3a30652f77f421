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
import com.dream.toffee.Events;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.MateChoiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** J23: a seated admin opens a mate-choice round, picks a seated player in the dating dialog, and the published round matches the pair. */
@RunWith(RobolectricTestRunner.class)
public class MateChoiceTest {
    private final StubServer server = AppRun.server();

    @Test
    public void pickInDatingDialogAndPublish() {
        long me = AppRun.login("13571000001");
        State.Room room;
        long her;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.newAccount("13571000099"));
            State.Account b = server.state.newAccount("13571000098");
            her = b.id;
            b.roomId = room.id;
            room.members.add(her);
            room.seats[3] = her;
            room.seats[2] = me;
            room.admins.add(me);
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(room.id);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(RoomActivity.class, open).setup();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getSelfMember().isOnChair(), 8000));
        MateChoiceInfo mate = rc.getRoomSession().getMateChoiceInfo();
        Events events = new Events();

        rc.getRoomBasicMgr().getUserCallback().onCleared(); // the start button
        assertTrue(AppRun.until(mate::isChoosing, 5000));
        GridView[] grid = new GridView[1];
        assertTrue("dating dialog", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (View w : AppRun.windows()) {
                grid[0] = grid[0] != null ? grid[0] : w.findViewById(R.id.gv_dating_dialog);
            }
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 3;
        }, 10000));
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            RoomProtos2.MemberInfo p = ((ChairBean) grid[0].getAdapter().getItem(i)).getChair().player;
            if (p != null && p.id == her) {
                grid[0].performItemClick(null, i, 0);
            }
        }
        assertTrue(AppRun.until(() -> mate.getSelectedPlayerId() == her, 5000));
        synchronized (server.state) {
            assertEquals(her, (long) room.mates.get(me));
            room.mates.put(her, me);
        }

        rc.getRoomBasicMgr().getUserCallback().onUserRefresh(); // publish
        RoomProtos2.MatchDetail match = events.await(RoomEvents.MateChoiceMatched.class).getMatchDetail();
        assertEquals(Math.min(me, her), match.player1Id);
        assertEquals(Math.max(me, her), match.player2Id);
        assertTrue(AppRun.until(() -> !mate.isChoosing(), 5000));
        events.close();
    }
}
