package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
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
import com.dream.toffee.widgets.check.CheckChildView;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


import stub.server.State;
import stub.server.StubServer;

/** J34 from the room screen: the owner sets up a PK of two seats in the game centre, by gift value and then by senders, a gift from the gift panel scores, the owner adds time in the detail window and ends it, and the winner shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PkTest {
    private final StubServer server = AppRun.server();

    /** A PK by gift value, then one by senders; pictures in target/pic/J34-WIDTH-MODE. */
    @Test
    public void aPkSetUpFromTheToolsEndsWithItsWinner() throws Exception {
        State.Room room = RoomTools.roomOf("13551000001");
        RoomTools.seat(room, 2, "13551000002");
        RoomTools.seat(room, 3, "13551000003");
        RoomActivity screen = RoomTools.ownRoom("13551000001");
        String name = "J34-" + screen.getResources().getConfiguration().screenWidthDp;
        PkFloatPanel panel = start(screen, room, 1, name + "-value");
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
        detail(panel, room, name + "-value");
        RoomTools.tap(screen.getString(R.string.word_end_pk));
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.layoutWinner) != null, 5000)); // the result dialog
        assertEquals("10", ((TextView) RoomTools.view(R.id.layoutWinner).getRootView().findViewById(R.id.vPkPlayerSecond).findViewById(R.id.tvPkScope)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the winner's face comes in
        RoomTools.picture(name);
        synchronized (server.state) {
            assertEquals(0, room.pkMode);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the result closes itself
        detail(start(screen, room, 2, name + "-senders"), room, name + "-senders");
    }

    /** The owner sets up a PK of the mode (1 by gift value, 2 by senders) in the game centre; its panel shows in the room. */
    private PkFloatPanel start(RoomActivity screen, State.Room room, int mode, String name) throws Exception {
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
        CheckChildView byValue = set.findViewById(R.id.btnTypeDiamondCount), bySenders = set.findViewById(R.id.btnTypeSenderCount);
        RoomTools.tap(bySenders); // both modes show with their words, and either can be chosen
        assertTrue(bySenders.getChecked() && !byValue.getChecked());
        assertTrue(RoomTools.find(games.getString(R.string.plugin_pk_by_senders)).getWidth() > 0);
        RoomTools.tap(byValue);
        assertTrue(byValue.getChecked() && !bySenders.getChecked() && RoomTools.find(games.getString(R.string.plugin_pk_by_value)).getWidth() > 0);
        if (mode == 2) {
            RoomTools.tap(bySenders);
        }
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
        RoomTools.picture(name + "-set");
        set.findViewById(R.id.btnStartPk).performClick();
        RoomTools.close(games);
        synchronized (server.state) {
            assertEquals(mode, room.pkMode);
        }

        PkFloatPanel panel = find(screen.getWindow().getDecorView(), PkFloatPanel.class);
        assertTrue(AppRun.until(() -> panel.getVisibility() == View.VISIBLE, 5000));
        return panel;
    }

    /** The owner's detail window shows topic, names and scores whole; a finger adds 30 s: the server's end and the count-down move. */
    private void detail(PkFloatPanel panel, State.Room room, String name) throws Exception {
        ((android.view.ViewGroup) panel.findViewById(R.id.layoutPkWindow)).getChildAt(0).performClick();
        View detail = RoomTools.shown(R.id.layoutDetailView).getRootView();
        assertEquals("sing", readable(detail.findViewById(R.id.tvPkTopic)));
        for (int player : new int[]{R.id.vPkPlayerFirst, R.id.vPkPlayerSecond}) {
            readable(detail.findViewById(player).findViewById(R.id.tvPlayerName));
            readable(detail.findViewById(player).findViewById(R.id.tvPkScope));
        }
        TextView rest = detail.findViewById(R.id.tvRestTime);
        long over, left = seconds(rest);
        synchronized (server.state) {
            over = room.pkOver;
        }
        RoomTools.touch(detail.findViewById(R.id.vAddThirtySecond));
        RoomTools.touch(detail.findViewById(R.id.tvAddTimeConfirm));
        assertTrue(AppRun.until(() -> seconds(rest) > left + 20, 3000)); // the count-down shows the 30 s more
        synchronized (server.state) {
            assertEquals(over + 30, room.pkOver);
        }
        RoomTools.picture(name + "-detail");
    }

    /** The text shows whole on one line inside its window, and the window inside the screen. */
    private static String readable(TextView t) {
        Rect shown = new Rect();
        assertTrue(t.getRootView().getWidth() <= t.getResources().getDisplayMetrics().widthPixels);
        assertTrue("\"" + t.getText() + "\" cut", t.length() > 0 && t.getGlobalVisibleRect(shown) && shown.width() == t.getWidth() && shown.height() == t.getHeight()
                && t.getPaint().measureText(t.getText().toString()) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
        return t.getText().toString();
    }

    /** The seconds a count-down (mm:ss) shows. */
    private static long seconds(TextView t) {
        String[] mmss = t.getText().toString().split(":");
        return Long.parseLong(mmss[0]) * 60 + Long.parseLong(mmss[1]);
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
