package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnolix.oxygen.roomPlugins.R;
import com.calnolix.oxygen.roomPlugins.game.GameSetActivity;
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatPanel;
import com.calnolix.oxygen.roomPlugins.game.pk.set.PkSetFragment;
import com.dream.toffee.AppRun;
import com.dream.toffee.room.RoomActivity;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


import stub.server.State;
import stub.server.StubServer;

/** J34 from the room screen: the owner sets up a PK of two seats in the game centre, a gift from the gift panel scores, the owner ends it and the winner shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PkTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aPkSetUpFromTheToolsEndsWithItsWinner() throws Exception {
        State.Room room = RoomTools.roomOf("13551000001");
        RoomTools.seat(room, 2, "13551000002");
        State.Account b = RoomTools.seat(room, 3, "13551000003");
        RoomActivity screen = RoomTools.ownRoom("13551000001");

        RoomTools.tool(screen, R.string.room_game_gate);
        GameSetActivity games = RoomTools.open(GameSetActivity.class);
        RoomTools.tap(games.getString(R.string.plugin_game_pk_set_title));
        View set = null;
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            if (f instanceof PkSetFragment) {
                set = f.getView();
            }
        }
        assertNotNull(set);
        RecyclerView seats = set.findViewById(R.id.rvMicPosition);
        AppRun.until(() -> seats.getChildCount() > 2, 2000);
        RoomTools.tapItem(seats, 2);
        RoomTools.tapItem(seats, 3);
        set.findViewById(R.id.tvPkTime).performClick();
        NumberPicker minute = set.findViewById(R.id.minute);
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return minute.getHeight() > 0;
        }, 2000);
        minute.scrollBy(0, -minute.getHeight() / 3); // a drag up one row: one minute
        set.findViewById(R.id.tvConfirm).performClick();
        ((EditText) set.findViewById(R.id.etPkTopic)).setText("sing");
        RoomTools.picture("J34-set");
        set.findViewById(R.id.btnStartPk).performClick();
        RoomTools.close(games);
        synchronized (server.state) {
            assertEquals(1, room.pkMode);
        }

        PkFloatPanel panel = find(screen.getWindow().getDecorView(), PkFloatPanel.class);
        assertTrue(AppRun.until(() -> panel.getVisibility() == View.VISIBLE, 5000));
        screen.findViewById(R.id.ibt_gift_icon).performClick(); // the gift panel: the second seat gets gift 2 (10 gold)
        RoomTools.tapItem((RecyclerView) RoomTools.shown(R.id.receiver_list), 1);
        GridView gifts = find(RoomTools.shown(R.id.view_pager), GridView.class);
        for (int i = 0; i < gifts.getCount(); i++) {
            if (((GiftsBean) gifts.getItemAtPosition(i)).getGiftId() == 2) {
                gifts.performItemClick(gifts.getChildAt(i), i, i);
            }
        }
        RoomTools.view(R.id.btn_Send).performClick();
        AppRun.until(() -> false, 1000);
        ((android.view.ViewGroup) panel.findViewById(R.id.layoutPkWindow)).getChildAt(0).performClick();
        RoomTools.tap(screen.getString(R.string.word_end_pk));
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.layoutWinner) != null, 5000)); // the result dialog
        assertEquals("10", ((TextView) RoomTools.view(R.id.layoutWinner).getRootView().findViewById(R.id.vPkPlayerSecond).findViewById(R.id.tvPkScope)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the winner's face comes in
        RoomTools.picture("J34");
        synchronized (server.state) {
            assertEquals(0, room.pkMode);
        }
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T p = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
