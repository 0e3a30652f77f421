/*
 * Builds a room with her seated on chair 2 and my account holding one crown, logs in as me and
 * opens the room screen. From her card's gift button the gift panel opens; a heart sent to the
 * host and her together is checked in both tallies, in my gold and in the panel's balance. The
 * crown then goes to her alone, and the test checks the application on the server, the app's toast
 * and the emptied bag. Lastly both are marked intimates on the stub server and the room notice is
 * pushed, and its text must appear in the tip view. Every read and write of server.state happens
 * under its lock.
 */
package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomActivity;

import app.proto2.RoomProtos2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/**
 * A seated player's card opens the gift panel for her; with the host picked beside her a gift goes to both in one send;
 * a gem (the crown) sent to her alone asks her to be my intimate friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntimateApplyTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aGemFromAPlayersCardAsksForIntimacy() throws Exception {
        State.Room room = RoomTools.roomOf("13557000099");
        State.Account her = RoomTools.seat(room, 2, "8613557000098");
        long id;
        synchronized (server.state) {
            her.roomId = room.id;
            State.Account me = server.state.newAccount("8613557000001");
            me.guidStep = 1;
            // One crown (gift 3) in the bag; the last bag check expects 0, so the send must take
            // it from there.
            me.bag.put(3, 1);
            id = me.id;
        }
        // Login has to land on the account prepared above, or the bag and step set there would not
        // apply.
        assertEquals(id, AppRun.login("13557000001"));
        RoomActivity screen = RoomTools.enter(room.id);
        InRoomTest.answerMicNotice();
        ((GridView) screen.findViewById(com.dream.toffee.modules.room.R.id.gv_player_list)).performItemClick(null, 1, 0); // chair 2
        // Waits both for a dialog holding the gift button and for her id's text, so the card is
        // hers.
        assertTrue("her card", AppRun.until(() -> InRoomTest.dialogWith(R.id.gift_layout) != null && RoomTools.find("ID: " + her.id) != null, 8000));
        InRoomTest.dialogWith(R.id.gift_layout).findViewById(R.id.gift_layout).performClick();

        GiftDisplayView panel = InRoomTest.find(screen.getWindow().getDecorView(), GiftDisplayView.class);
        assertTrue(AppRun.until(() -> panel != null && panel.isShown(), 3000));
        RecyclerView receivers = panel.findViewById(R.id.receiver_list);
        // Two receivers: the host and her.
        assertTrue("the host and she are offered", AppRun.until(() -> receivers.getChildCount() == 2, 3000));
        GridView gifts = InRoomTest.find(panel.findViewById(R.id.view_pager), GridView.class);
        // All cells must be laid out before tap, which clicks the child at the item's position.
        assertTrue(AppRun.until(() -> gifts.getChildCount() > 0 && gifts.getChildCount() == gifts.getCount(), 3000));
        // the host picked beside her: a heart (10) goes to both in one send
        View host = InRoomTest.textView(receivers, "房主");
        // Walks up from the label to the list's direct child, the row that takes the click.
        while (host.getParent() != receivers) {
            host = (View) host.getParent();
        }
        host.performClick();
        InRoomTest.tap(gifts, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel takes no send within 300 ms of a tap
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("both receive it", AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(her.received.get(2)) && Integer.valueOf(1).equals(server.state.accounts.get(room.ownerId).received.get(2));
            }
        }, 5000));
        synchronized (server.state) {
            // Worked: a heart costs 10 and goes to two receivers, so 10 × 2 = 20 leaves
            // START_MONEY - 20.
            assertEquals(State.START_MONEY - 20, server.state.accounts.get(id).money);
        }
        TextView gold = panel.findViewById(R.id.tv_gift_golds);
        // The panel's balance updates after the send's answer, so it is polled.
        assertTrue("the panel shows the balance", AppRun.until(() -> gold.getText().toString().equals(String.valueOf(State.START_MONEY - 20)), 5000));
        AppRun.picture(new File("target/pic/IntimateApply-two"));
        host.performClick(); // the gem goes to her alone
        InRoomTest.tap(gifts, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the application reaches her", AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(3).equals(her.intimateApplies.get(id)); // the crown's type
            }
        }, 5000));
        assertTrue("the app says it is sent", AppRun.until(() -> InRoomTest.toasted("发起成功，请耐心等待"), 5000));
        synchronized (server.state) {
            // The bag entry is expected to stay as 0 rather than be removed, since a null would
            // fail this check.
            assertEquals("the gem leaves the bag", Integer.valueOf(0), server.state.accounts.get(id).bag.get(3));
        }
        AppRun.picture(new File("target/pic/IntimateApply-apply-sent"));

        // she accepts; the room's intimacy notice (100128), whose words name neither of us, shows all the same
        RoomProtos2.FriendInfoMessage notice = new RoomProtos2.FriendInfoMessage();
        synchronized (server.state) {
            // Her acceptance is set straight on the server: each account lists the other with type
            // 3, the crown's.
            her.intimates.put(id, 3);
            server.state.accounts.get(id).intimates.put(her.id, 3);
            notice.playerId = her.id;
            notice.playerName = her.name;
            notice.friendId = id;
            notice.friendName = server.state.accounts.get(id).name;
            notice.type = 3;
            notice.publicText = "A new pair of Siblings is on the mic";
        }
        // The push is retried until it reports true, for up to 8 seconds.
        assertTrue(AppRun.until(() -> server.push(id, 100128, notice), 8000));
        // The tip view may not exist until the notice comes up, hence the null check inside the
        // poll.
        assertTrue("the notice shows", AppRun.until(() -> RoomTools.view(R.id.tv_tip_content) != null
                && "A new pair of Siblings is on the mic".equals(((TextView) RoomTools.view(R.id.tv_tip_content)).getText().toString()), 5000));
        AppRun.picture(new File("target/pic/IntimateApply-notice"));
    }
}
