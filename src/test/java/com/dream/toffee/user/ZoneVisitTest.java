package com.dream.toffee.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.dream.toffee.user.ui.mewo.adapter.VisitorAdapter;
import com.dream.toffee.user.ui.mewo.view.RecentVisitorActivity;
import com.dream.toffee.user.ui.visitingcard.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J43: a visit to a player's zone is recorded by the server and listed among the zone's visitors; a report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ZoneVisitTest {
    private final StubServer server = AppRun.server();

    private State.Account player(String phone, String name) {
        synchronized (server.state) {
            State.Account a = server.state.newAccount(phone);
            a.name = name;
            return a;
        }
    }

    @Test
    public void visitIsRecordedAndListed() {
        long me = AppRun.login("13542000001");
        State.Account owner = player("8613542000002", "Zoneowner");
        Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", owner.id)).setup();
        assertTrue(AppRun.until(() -> owner.visitors.containsKey(me), 5000));
        RecentVisitorActivity list = Robolectric.buildActivity(RecentVisitorActivity.class,
                new Intent().putExtra("userId", owner.id)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_data);
        assertTrue(AppRun.until(() -> rows.getAdapter().getItemCount() == 1, 5000));
        assertEquals(me, ((VisitorAdapter) rows.getAdapter()).getItems().get(0).visitorId);
    }

    private ReportActivity report(long playerId) {
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("playerid", playerId).putExtra("playerName", "x")).setup().get();
        ((EditText) screen.findViewById(R.id.edt_room_announce)).setText("spams the room");
        screen.findViewById(R.id.commit).performClick();
        return screen;
    }

    @Test
    public void reportReachesTheServer() {
        AppRun.login("13542000003");
        State.Account bad = player("8613542000004", "Spammer");
        assertTrue(AppRun.until(report(bad.id)::isFinishing, 5000));
        synchronized (server.state) {
            assertEquals(bad.id, ((app.proto2.RoomProtos.PicTarget) server.state.tipOffs.get(server.state.tipOffs.size() - 1)[1]).targetId);
        }
    }

    @Test
    public void reportOfUnknownPlayerIsRefused() {
        AppRun.login("13542000005");
        int before = server.state.tipOffs.size();
        ReportActivity screen = report(99999999L);
        AppRun.until(() -> false, 1500);
        assertFalse(screen.isFinishing());
        assertEquals(before, server.state.tipOffs.size());
    }
}
