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
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnolix.oxygen.roomPlugins.R;
import com.calnolix.oxygen.roomPlugins.game.GameSetActivity;
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatPanel;
import com.calnolix.oxygen.roomPlugins.game.pk.set.PkSetFragment;
import com.dream.toffee.AppRun;
import com.dream.toffee.egg.ui.EggDialog;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.widgets.check.CheckChildView;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


import stub.server.State;
import stub.server.StubServer;

/** From the room screen: the owner sets up a PK of two seats in the game centre, by gift value and then by senders, a gift from the gift panel scores, the owner adds time in the detail window and ends it, and the winner shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PkTest {
    private final StubServer server = AppRun.server();

    /** A PK by gift value, then one by senders; pictures in target/pic/Pk-WIDTH-MODE. */
    @Test
    public void aPkSetUpFromTheToolsEndsWithItsWinner() throws Exception {
        State.Room room = RoomTools.roomOf("13551000001");
        RoomTools.seat(room, 2, "13551000002");
        State.Account third = RoomTools.seat(room, 3, "13551000003");
        synchronized (server.state) { // a vote runs on the third seat
            room.voteOpen = true;
            room.voteOptions = new long[]{third.id};
            room.voteEnd = System.currentTimeMillis() + 600000;
        }
        RoomActivity screen = RoomTools.ownRoom("13551000001");
        String name = "Pk-" + screen.getResources().getConfiguration().screenWidthDp;
        View talk = screen.findViewById(R.id.rv_room_talk), column = screen.findViewById(R.id.rrtv_room_right_tool);
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.egg_iv).isShown() && screen.findViewById(R.id.vote).isShown(), 8000));
        int talkHeight = talk.getHeight(), columnHeight = column.getHeight();
        PkFloatPanel panel = start(screen, room, 1, name + "-value");
        InRoomTest.answerMicNotice();
        // during the PK the chat list and the right-hand column keep their height; the panel floats over the room
        RoomTools.picture(name + "-room");
        assertEquals("the chat list's height", talkHeight, talk.getHeight());
        assertEquals("the right-hand column's height", columnHeight, column.getHeight());
        fingers(screen, panel);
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

    /** Eggs, Vote and every chair's avatar take a finger (a card for a seated player, the chair's menu for an empty one), so do the panel's Fold and Open. */
    private static void fingers(RoomActivity screen, PkFloatPanel panel) {
        RoomTools.touch(screen.findViewById(R.id.egg_iv));
        EggDialog egg = InRoomTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue("Eggs take a finger", egg != null && egg.isShown());
        egg.findViewById(R.id.iv_egg_minimize).performClick();
        RoomTools.touch(screen.findViewById(R.id.vote));
        assertTrue("Vote takes a finger", AppRun.until(() -> RoomTools.view(R.id.tv_vote) != null, 3000));
        InRoomTest.dialogWith(R.id.tv_vote).onBackPressed();
        GridView chairs = screen.findViewById(R.id.gv_player_list);
        for (int i = 0; i < chairs.getChildCount(); i++) {
            RoomTools.touch(chairs.getChildAt(i).findViewById(R.id.civ_gv_head_img)); // a finger at the face's middle, chair 1's below the panel too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the grid clicks once the pressed state has shown
            app.proto2.RoomProtos2.MemberInfo player = ((ChairBean) chairs.getAdapter().getItem(i)).getChair().player;
            if (player != null) {
                assertTrue("chair " + (i + 1) + " takes a finger: his card", AppRun.until(() -> RoomTools.find("ID: " + player.id) != null, 5000));
                InRoomTest.dialogWith(R.id.player_wealth_level).onBackPressed();
            } else {
                ListView menu = (ListView) RoomTools.shown(R.id.chair_oper_lv); // the chair's menu
                menu.performItemClick(null, menu.getCount() - 1, 0); // Cancel
            }
        }
        RoomTools.touch(panel.findViewById(R.id.ivClosePkFloatPanel));
        assertTrue("Fold takes a finger", panel.findViewById(R.id.ivOpenPkFloatPanel).isShown() && !panel.findViewById(R.id.ivClosePkFloatPanel).isShown());
        RoomTools.touch(panel.findViewById(R.id.ivOpenPkFloatPanel));
        assertTrue("Open takes a finger", panel.findViewById(R.id.ivClosePkFloatPanel).isShown() && !panel.findViewById(R.id.ivOpenPkFloatPanel).isShown());
    }

    /** The owner's detail window shows topic, names and scores whole; a finger adds 30 s: the server's end and the count-down move. */
    private void detail(PkFloatPanel panel, State.Room room, String name) throws Exception {
        RoomTools.touch(((android.view.ViewGroup) panel.findViewById(R.id.layoutPkWindow)).getChildAt(0));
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
