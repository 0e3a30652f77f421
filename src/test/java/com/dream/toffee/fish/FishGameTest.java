package com.dream.toffee.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.almefen.slash.fish.R;
import com.dream.toffee.AppRun;
import com.dream.toffee.egg.ui.EggDialog;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import stub.server.State;
import stub.server.StubServer;

/** From the room screen, at 320dp and 360dp, where the owner runs truth or dare and a vote: Eggs, the fish gate, Vote and the dare panel's controls stand apart, a touch on Eggs opens the egg panel, one on the fish gate the fish panel; bought bait feeds two fish and leaves the rest, bait beyond the gold left is refused by the app, the round settles and the gift panel shows the gold left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishGameTest {
    private final StubServer server = AppRun.server();

    @Test
    public void baitIsBoughtFedAndTheRoundSettles() throws Exception {
        State.Room room = RoomTools.roomOf("13560000011");
        State.Account seated = RoomTools.seat(room, 1, "13560000012");
        synchronized (server.state) {
            server.state.switches.put(103, 1); // truth or dare, which the owner has started on seat 1
            room.dareOpen = true;
            room.dareChairs = new int[]{1};
            room.voteOpen = true; // and a vote runs
            room.voteOptions = new long[]{seated.id};
            room.voteEnd = System.currentTimeMillis() + 600000;
        }
        RuntimeEnvironment.setQualifiers("w320dp-h640dp"); // first on a narrow screen, then out and in again at 360dp
        RoomActivity narrow = RoomTools.ownRoom("13560000011");
        State.Account me;
        synchronized (server.state) {
            me = server.state.byPhone("8613560000011");
        }
        eggsAndGate(narrow, "FishGame-gate-320");
        back();
        RoomTools.leave();
        RoomTools.close(narrow);
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        RoomActivity screen = RoomTools.enter(room.id);
        eggsAndGate(screen, "FishGame-gate");
        RecyclerView fish = (RecyclerView) RoomTools.view(R.id.rvFish);
        assertNotNull(fish);
        assertTrue(AppRun.until(() -> fish.getChildCount() > 1, 5000));

        RoomTools.view(R.id.tvBuyFishBait).performClick();
        ((EditText) RoomTools.view(R.id.edtBailNum)).setText("5");
        RoomTools.tap(RoomTools.view(R.id.btnBuy));
        assertTrue(AppRun.until(() -> ((TextView) RoomTools.view(R.id.tvFishBaitCount)).getText().toString().endsWith("5"), 5000));
        RoomTools.view(R.id.tvBuyFishBait).performClick(); // 600 gold of bait, with 500 left
        ((EditText) RoomTools.view(R.id.edtBailNum)).setText("6");
        RoomTools.tap(RoomTools.view(R.id.btnBuy));
        assertTrue(AppRun.until(() -> RoomTools.find(screen.getString(R.string.room_gift_send_recharge)) != null, 3000)); // the app's own recharge prompt
        RoomTools.tap(screen.getString(R.string.dialog_cancel));
        ((EditText) RoomTools.view(R.id.edtBailNum)).setText("1");
        RoomTools.view(R.id.btnBuy).performClick();
        assertTrue(AppRun.until(() -> ((TextView) RoomTools.view(R.id.tvFishBaitCount)).getText().toString().endsWith("6"), 5000));
        synchronized (server.state) {
            assertEquals("bait beyond the gold is refused", 6, me.fishBait);
        }

        RoomTools.tapItem(fish, 0);
        RoomTools.tapItem(fish, 1);
        RoomTools.view(R.id.btnFish).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.fishRound != null && server.state.fishRound.bets.containsKey(me.id);
            }
        }, 5000));
        assertTrue("the bait left", AppRun.until(() -> ((TextView) RoomTools.view(R.id.tvFishBaitCount)).getText().toString().endsWith("4"), 5000));
        RoomTools.picture("FishGame-feed");
        android.view.ViewGroup kinds = (android.view.ViewGroup) RoomTools.view(R.id.fishKindView);
        RoomTools.wholeAndApart(kinds.getChildAt(0), kinds.getChildAt(1), RoomTools.view(R.id.tvBuyFishBait), RoomTools.view(R.id.tvFeedCount), RoomTools.view(R.id.btnFish)); // the two fish, Buy, the count and Fish
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 600, me.money);
            server.state.fishRound.endsAt = 0; // the round's time is up
        }
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.fishResultView) != null, 5000));
        View said = RoomTools.view(R.id.tvNotCatchFishTip) != null ? RoomTools.view(R.id.tvNotCatchFishTip) : RoomTools.view(R.id.tvFishResultTitle);
        assertTrue(((TextView) said).getText().length() > 0); // caught or not, the result says so
        RoomTools.picture("FishGame");

        RoomTools.view(R.id.ibRecord).performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.rvRecordList) != null
                && ((RecyclerView) RoomTools.view(R.id.rvRecordList)).getAdapter().getItemCount() > 0, 5000));
        RoomTools.picture("FishGame-records");
        View row = ((RecyclerView) RoomTools.view(R.id.rvRecordList)).getChildAt(0);
        RoomTools.wholeAndApart(row.findViewById(R.id.tvTime), row.findViewById(R.id.tvFishBallCount), row.findViewById(R.id.fishKindView)); // a record's round, balls and fish
        RoomTools.view(R.id.ibBack).performClick();

        synchronized (server.state) {
            me.fishBall = 10000; // the balls of earlier rounds
        }
        RoomTools.view(R.id.ibExchange).performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.gridview) != null && ((GridView) RoomTools.view(R.id.gridview)).getCount() > 0, 5000));
        GridView gifts = (GridView) RoomTools.view(R.id.gridview);
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        RoomTools.view(R.id.btnExchange).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !me.bag.isEmpty();
            }
        }, 5000));
        RoomTools.picture("FishGame-exchange");
        back(); // the exchange panel, then the fish panel, close
        back();
        screen.findViewById(com.dream.toffee.modules.room.R.id.ibt_gift_icon).performClick();
        TextView gold = (TextView) RoomTools.shown(com.dream.toffee.gift.R.id.tv_gift_golds);
        assertEquals("the gift panel shows the gold left", String.valueOf(State.START_MONEY - 600), gold.getText().toString());
    }

    /** Eggs, the fish gate, Vote and the shown controls of the owner's dare panel (one of each Fold / Open, Help, Stop, Start) show whole, apart; a touch on Eggs opens the egg panel, one on the gate the fish panel. */
    private static void eggsAndGate(RoomActivity screen, String picture) throws Exception {
        InRoomTest.answerMicNotice();
        View eggs = screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv), vote = screen.findViewById(R.id.vote), start = screen.findViewById(R.id.tvGameState);
        assertTrue(AppRun.until(() -> eggs.isShown() && vote.isShown() && start.isShown() && RoomTools.find(screen.getString(R.string.word_fish)) != null, 8000));
        View gate = RoomTools.find(screen.getString(R.string.word_fish)); // the gate's face, which its parent may cut short
        RoomTools.picture(picture);
        RoomTools.column(screen, R.id.ivCloseGameStatus, R.id.ivCloseIntroAndResult, R.id.ivIntro, R.id.ivStopGame, R.id.tvGameState);
        RoomTools.touch(eggs);
        EggDialog egg = InRoomTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue("a touch on Eggs opens the egg panel", egg != null && egg.isShown() && RoomTools.view(R.id.rvFish) == null);
        egg.findViewById(com.dream.toffee.egg.R.id.iv_egg_minimize).performClick();
        RoomTools.touch(gate);
        assertNotNull("a touch on the gate opens the fish panel", RoomTools.shown(R.id.rvFish));
    }

    /** The back key on the topmost window. */
    private static void back() {
        View top = AppRun.windows().get(AppRun.windows().size() - 1);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            top.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        AppRun.until(() -> false, 300);
    }
}
