package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolix.oxygen.roomPlugins.R;
import com.calnolix.oxygen.roomPlugins.game.GameSetActivity;
import com.calnolix.oxygen.roomPlugins.game.dare.lib.DareLibActivity;
import com.calnolix.oxygen.roomPlugins.game.dare.set.DareSetFragment;
import com.dream.toffee.AppRun;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.room.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.State;
import stub.server.StubServer;

/** From the room screen: in a room where the owner has opened truth or dare, a vote runs and fishing is open, the dare panel's controls stand whole in the right-hand column, apart from each other and from Eggs, Vote and the fishing gate, and a touch on each does its own; the owner adds a dare question (an empty one is refused), makes a third one a truth by its Edit, starts a dare round on a seat, and the room shows who must answer what; out of the room and in again, the panel's next rounds ask dare again, drawn among the owner's two dares until both are asked; Stop ends the game, which stays stopped when the owner or another player enters again, and the next game runs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DareTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aRoundAsksTheOwnQuestionToTheSeatedPlayer() throws Exception {
        State.Room room = RoomTools.roomOf("13552000001");
        State.Account friend = RoomTools.seat(room, 3, "13552000002");
        int handstand;
        synchronized (server.state) {
            handstand = (int) server.state.ids.incrementAndGet();
            server.state.questions.put(handstand, new Object[]{room.ownerId, 1, "Do a handstand"}); // the owner's dare he makes a truth
            server.state.questions.put((int) server.state.ids.incrementAndGet(), new Object[]{0L, 1, "Dance now"}); // the server's own dare
            server.state.questions.put((int) server.state.ids.incrementAndGet(), new Object[]{room.ownerId, 1, "Tell a joke"}); // the owner's first dare
            room.dareOpen = true; // the owner has opened the game on seat 3, no round yet
            room.dareChairs = new int[]{3};
            room.voteOpen = true; // a vote runs on the seated player
            room.voteOptions = new long[]{friend.id};
            room.voteEnd = System.currentTimeMillis() + 600000;
        }
        RoomActivity screen = RoomTools.ownRoom("13552000001");
        InRoomTest.answerMicNotice();
        assertTrue(AppRun.until(() -> screen.findViewById(R.id.ivIntro).isShown() && screen.findViewById(R.id.vote).isShown()
                && RoomTools.find(screen.getString(R.string.word_fish)) != null, 8000));
        RoomTools.picture("Dare-panel");
        RoomTools.column(screen, R.id.ivCloseGameStatus, R.id.ivCloseIntroAndResult, R.id.ivIntro, R.id.ivStopGame, R.id.tvGameState);
        RoomTools.touch(screen.findViewById(R.id.ivIntro));
        assertNotNull("Help opens the intro", InRoomTest.dialogWith(R.id.ivIntro));
        InRoomTest.dialogWith(R.id.ivIntro).cancel();
        RoomTools.touch(screen.findViewById(R.id.ivCloseGameStatus));
        RoomTools.touch(screen.findViewById(R.id.ivCloseIntroAndResult));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the slides
        RoomTools.picture("Dare-folded");
        RoomTools.column(screen, R.id.ivOpenGameStatus, R.id.ivOpenIntroAndResult);
        for (int id : new int[]{R.id.ivIntro, R.id.ivStopGame, R.id.tvGameState}) {
            assertFalse("Fold slides Help, Stop and Start off the screen", screen.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        RoomTools.touch(screen.findViewById(R.id.ivOpenGameStatus));
        RoomTools.touch(screen.findViewById(R.id.ivOpenIntroAndResult));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RoomTools.column(screen, R.id.ivCloseGameStatus, R.id.ivCloseIntroAndResult, R.id.ivIntro, R.id.ivStopGame, R.id.tvGameState);

        RoomTools.tool(screen, R.string.room_game_gate);
        GameSetActivity games = RoomTools.open(GameSetActivity.class);
        RoomTools.tap(games.getString(R.string.plugin_dare_my_lib));
        DareLibActivity lib = RoomTools.open(DareLibActivity.class);
        RoomTools.tap(lib.getString(R.string.word_add));
        int toasts = ShadowToast.shownToastCount();
        RoomTools.tap(lib.getString(R.string.confirm));
        assertEquals("the empty question is refused with a toast", toasts + 1, ShadowToast.shownToastCount());
        int before;
        synchronized (server.state) {
            before = server.state.questions.size();
        }
        EditText content = (EditText) RoomTools.find(lib.getString(R.string.cancel)).getRootView().findViewById(R.id.etQuestionContent);
        RoomTools.tap(lib.getString(R.string.plugin_dare_dare)); // the question's type
        content.setText("Sing a song");
        RoomTools.tap(lib.getString(R.string.confirm));
        assertTrue(AppRun.until(() -> RoomTools.find("Sing a song") != null && !content.isShown(), 5000));
        synchronized (server.state) {
            assertEquals("the empty question was refused", before + 1, server.state.questions.size());
        }
        RoomTools.tap(((View) RoomTools.find("Do a handstand").getParent()).findViewById(R.id.ivEditQuestionContent));
        RoomTools.tap(lib.getString(R.string.plugin_dare_truth)); // the edit's other type
        RoomTools.tap(lib.getString(R.string.confirm));
        assertTrue("the edit sends the type chosen", AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(0).equals(server.state.questions.get(handstand)[1]) && RoomTools.view(R.id.etQuestionContent) == null;
            }
        }, 5000));
        RoomTools.picture("Dare-lib");
        lib.finish();
        RoomTools.close(lib);

        start(games, friend);
        List<String> library = Arrays.asList("Tell a joke", "Sing a song"); // the owner's two dares
        Set<String> asked = new HashSet<>();
        asked.add(((TextView) RoomTools.view(R.id.tvGameResultContent)).getText().toString());
        assertTrue("the round asks a dare of the library: " + asked, library.containsAll(asked));
        RoomTools.picture("Dare");
        synchronized (server.state) {
            assertTrue(room.dareOpen);
            assertEquals(3, room.dareChair);
        }

        RoomTools.tap(RoomTools.view(R.id.ivCloseDialog));
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.tvGameResultContent) == null, 3000));
        RoomTools.leave(); // out of the room and in again
        RoomTools.close(screen);
        RoomActivity again = RoomTools.enter(room.id);
        assertTrue(AppRun.until(() -> again.findViewById(R.id.tvGameState).isShown() && RoomTools.find(again.getString(R.string.word_fish)) != null, 20000));
        InRoomTest.answerMicNotice();
        RoomTools.picture("Dare-panel-round");
        RoomTools.column(again, R.id.ivCloseGameStatus, R.id.ivCloseIntroAndResult, R.id.layoutResult, R.id.ivStopGame, R.id.tvGameState);
        for (int round = 0; round < 15 && asked.size() < library.size(); round++) {
            RoomTools.touch(again.findViewById(R.id.tvGameState)); // the panel's next round
            assertTrue(AppRun.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return RoomTools.view(R.id.tvGameResultContent) != null;
            }, 10000));
            String question = ((TextView) RoomTools.view(R.id.tvGameResultContent)).getText().toString();
            assertTrue("the next round asks a dare of the library too: " + question, library.contains(question));
            asked.add(question);
            RoomTools.picture("Dare-next");
            RoomTools.tap(RoomTools.view(R.id.ivCloseDialog));
            assertTrue(AppRun.until(() -> RoomTools.view(R.id.tvGameResultContent) == null, 3000));
        }
        assertEquals("the rounds ask both dares", new HashSet<>(library), asked);
        RoomTools.touch(again.findViewById(R.id.ivStopGame));
        assertTrue("Stop ends the game on the server", AppRun.until(() -> {
            synchronized (server.state) {
                return !room.dareOpen && !again.findViewById(R.id.ivStopGame).isShown();
            }
        }, 5000));
        RoomTools.leave(); // out of the room and in again from the hall card, another player and the owner: the game stays stopped
        RoomTools.close(again);
        RoomActivity other = enterStopped("13552000003", room.id);
        RoomTools.leave();
        RoomTools.close(other);
        RoomActivity owner = enterStopped("13552000001", room.id);
        RoomTools.tool(owner, R.string.room_game_gate); // the next game runs
        start(RoomTools.open(GameSetActivity.class), friend);
        assertTrue(library.contains(((TextView) RoomTools.view(R.id.tvGameResultContent)).getText().toString()));
        RoomTools.picture("Dare-again");
    }

    /** The player logs in and enters the room where the game was stopped: no dare panel shows. */
    private static RoomActivity enterStopped(String phone, long roomId) throws Exception {
        AppRun.login(phone);
        RoomActivity in = RoomTools.enter(roomId);
        InRoomTest.answerMicNotice();
        assertTrue(AppRun.until(() -> RoomTools.find(in.getString(R.string.word_fish)) != null, 20000));
        assertFalse("no dare panel for " + phone, AppRun.until(() -> in.findViewById(R.id.ivIntro).isShown() || in.findViewById(R.id.layoutResult).isShown(), 3000));
        RoomTools.picture("Dare-stopped-" + phone);
        return in;
    }

    /** The dare tab of the game centre starts a dare round on seat 3, and the room shows the seat's player asked. */
    private static void start(GameSetActivity games, State.Account friend) {
        View set = null;
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            if (f instanceof DareSetFragment) {
                set = f.getView();
            }
        }
        assertNotNull(set);
        RecyclerView seats = set.findViewById(R.id.rvDareSeats);
        AppRun.until(() -> seats.getChildCount() > 3, 2000);
        RoomTools.tap(set.findViewById(R.id.libDare));
        RoomTools.tapItem(seats, 3);
        RoomTools.tap(games.getString(R.string.plugin_dare_start));
        RoomTools.close(games);

        assertTrue(AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the seats light up in turn
            return RoomTools.find(friend.name) != null && RoomTools.view(R.id.tvGameResultContent) != null;
        }, 10000));
    }
}
