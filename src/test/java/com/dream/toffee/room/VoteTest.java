package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.almefen.slash.fish.ui.widget.FishGateLayout;
import com.dream.toffee.AppRun;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.plugin.vote.VoteRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** From the room screen, where the owner runs truth or dare and fishing is open: the owner starts a vote on two seated players, the room's Vote (whole, apart from Eggs, the gate and the dare panel) opens it again to a touch, he votes, publishes when it ends, and reads the records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoteTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aVoteFromTheRoomEndsWithItsResultAndRecords() throws Exception {
        State.Room room = RoomTools.roomOf("13511000001");
        State.Account a = RoomTools.seat(room, 2, "13511000002");
        State.Account b = RoomTools.seat(room, 3, "13511000003");
        synchronized (server.state) {
            room.dareChairs = new int[]{2, 3}; // the owner's truth or dare: a round has asked seat 2
            room.dareChair = 2;
            room.dareOpen = true;
        }
        RoomActivity screen = RoomTools.ownRoom("13511000001");

        RoomTools.tool(screen, R.string.vote_button);
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.et_vote_name) != null, 3000));
        ((EditText) RoomTools.view(R.id.et_vote_name)).setText("who sings");
        RoomTools.picture("Vote-start");
        assertTrue(AppRun.until(() -> RoomTools.find(a.name) != null && RoomTools.find(b.name) != null, 3000)); // the seated players, picked
        RoomTools.view(R.id.bt_launch_vote).performClick();

        assertTrue(AppRun.until(() -> RoomTools.find(b.name) != null && RoomTools.view(R.id.tv_vote) != null, 5000));
        synchronized (server.state) {
            assertEquals(2, room.voteOptions.length);
        }
        InRoomTest.answerMicNotice();
        InRoomTest.dialogWith(R.id.tv_vote).onBackPressed(); // the vote window closes; the room's Vote opens it again
        View icon = screen.findViewById(R.id.vote), gate = InRoomTest.find(screen.getWindow().getDecorView(), FishGateLayout.class);
        assertTrue(AppRun.until(() -> icon.isShown() && gate.isShown() && screen.findViewById(R.id.ivStopGame).isShown() && RoomTools.view(R.id.tv_vote) == null, 5000));
        RoomTools.picture("Vote-column-" + screen.getResources().getConfiguration().screenWidthDp);
        RoomTools.column(screen, R.id.ivCloseGameStatus, R.id.ivCloseIntroAndResult, R.id.layoutResult, R.id.ivStopGame, R.id.tvGameState); // the dare panel after a round
        RoomTools.touch(icon);
        assertTrue("a touch on Vote opens the vote window", AppRun.until(() -> RoomTools.view(R.id.tv_vote) != null, 3000));
        RoomProtos2.TargetIdMessage vote = new RoomProtos2.TargetIdMessage();
        vote.targetId = a.id;
        assertTrue(RoomTools.as(b, "40040", vote)); // a member votes
        tapCell((AbsListView) RoomTools.view(R.id.gv_player_list), a.name);
        RoomTools.tap(screen.getString(R.string.vote_button));
        synchronized (server.state) {
            assertEquals(Long.valueOf(a.id), room.votes.get(room.ownerId));
        }
        RoomTools.view(R.id.menu_img).performClick(); // refresh: the counts come back
        assertTrue(AppRun.until(() -> RoomTools.find("2票") != null, 5000));
        RoomTools.picture("Vote-vote");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3)); // the countdown runs out
        RoomTools.tap(screen.getString(R.string.vote_result_button));
        assertTrue(AppRun.until(() -> AppRun.dump().contains(a.name + "得2票"), 5000));
        RoomTools.picture("Vote");

        RoomTools.tool(screen, R.string.vote_button);
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.et_vote_name) != null, 3000));
        RoomTools.view(R.id.menu_img).performClick();
        VoteRecordActivity records = RoomTools.open(VoteRecordActivity.class);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("StartVoteFragment")).dismiss(); // Android hides it under the next screen
        ExpandableListView list = records.findViewById(R.id.ev_view);
        assertTrue(AppRun.until(() -> list.getChildCount() > 0, 5000));
        list.performItemClick(list.getChildAt(0), 0, 0); // the vote opens its candidates
        AppRun.until(() -> false, 200);
        assertEquals("who sings", ((TextView) list.getChildAt(0).findViewById(R.id.tv_vote_name)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_vote_num)).getText().toString());
        RoomTools.picture("Vote-records");
    }

    /** Taps the cell of the grid that shows the name. */
    private static void tapCell(AbsListView grid, String name) {
        assertTrue(AppRun.until(() -> grid.getChildCount() > 0, 3000));
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tv_gv_head_name);
            if (name.contentEquals(cell.getText())) {
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
                AppRun.until(() -> false, 100);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the grid");
    }
}
