package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolix.oxygen.roomPlugins.R;
import com.dream.toffee.AppRun;
import com.dream.toffee.room.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** From the room screen: the tools offer the red envelope while the room's switch is on (told again or anew) and not while off; a room red envelope sent from the tools shows its bubble; another player grabs a share, the sender's tap opens the other and both grabs show, each with its line in the room's chat; the gift panel shows the gold after each; the send dialog's records list the envelope. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnvelopeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aRoomEnvelopeFromTheToolsIsGrabbed() throws Exception {
        State.Account other = RoomTools.seat(RoomTools.roomOf("13553000001"), 2, "13553000002");
        RoomActivity screen = RoomTools.ownRoom("13553000001");
        State.Account me;
        synchronized (server.state) {
            me = server.state.byPhone("8613553000001");
        }
        screen.findViewById(R.id.ibt_addtools).performClick();
        assertTrue(server.push(me.id, 100172, envelopes(1))); // the server says again that envelopes are on
        AppRun.until(() -> false, 1000);
        assertTrue("the tools keep the envelope", RoomTools.find(screen.getString(R.string.red_bubble)) != null);
        assertTrue(server.push(me.id, 100172, envelopes(0)));
        assertTrue("envelopes off: the tools drop it", AppRun.until(() -> RoomTools.find(screen.getString(R.string.red_bubble)) == null, 5000));
        assertTrue(server.push(me.id, 100172, envelopes(1)));
        assertTrue("on again: back", AppRun.until(() -> RoomTools.find(screen.getString(R.string.red_bubble)) != null, 5000));
        RoomTools.tap(screen.getString(R.string.red_bubble));
        ((EditText) RoomTools.view(R.id.bubble_number_et)).setText("2");
        ((EditText) RoomTools.view(R.id.bubble_single_amount_et)).setText("10");
        ((EditText) RoomTools.view(R.id.bubble_greeting_et)).setText("Good luck");
        assertEquals("20", ((TextView) RoomTools.view(R.id.bubble_send_money_tv)).getText().toString());
        RoomTools.picture("Envelope-send");
        RoomTools.tap(screen.getString(R.string.word_send));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return me.money == State.START_MONEY - 20;
            }
        }, 5000));
        assertEquals("the gift panel shows the gold left", String.valueOf(State.START_MONEY - 20), gold(screen));
        app.proto2.RedEnvelopeProto.EnvelopeIdTypeRequest grab = new app.proto2.RedEnvelopeProto.EnvelopeIdTypeRequest();
        synchronized (server.state) {
            grab.redEnvelopeId = new java.util.ArrayList<>(server.state.envelopes.keySet()).get(server.state.envelopes.size() - 1);
        }
        assertTrue(RoomTools.as(other, "40083", grab)); // another player in the room grabs one
        assertTrue("his grab's line in the room's chat", grabLine(other.name, me.name));

        View bubble = screen.findViewById(R.id.bubble_ll);
        assertTrue(AppRun.until(() -> bubble.getVisibility() == View.VISIBLE, 5000));
        bubble.performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.bubble_open_icon) != null, 5000));
        assertTrue(RoomTools.find("Good luck") != null);
        RoomTools.view(R.id.bubble_open_icon).performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.money_tv) != null
                && "10".contentEquals(((TextView) RoomTools.view(R.id.money_tv)).getText()), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the cover slides away
        assertTrue(((TextView) RoomTools.view(R.id.bubble_receive_detail_tv)).getText().toString().startsWith("2/2")); // his grab and mine
        RoomTools.picture("Envelope");
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 10, me.money);
        }
        View result = RoomTools.view(R.id.money_tv).getRootView();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            result.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK)); // the back key closes the envelope
        }
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.money_tv) == null, 3000));
        assertTrue("my grab's line in the room's chat", grabLine(me.name, me.name));
        RoomTools.picture("Envelope-chat");
        assertEquals("the gift panel shows the gold with the grab", String.valueOf(State.START_MONEY - 10), gold(screen));
        RoomTools.tool(screen, R.string.red_bubble);
        RoomTools.tap(RoomTools.view(R.id.bubble_record_btn));
        assertTrue("the records list the envelope sent", AppRun.until(() -> RoomTools.find(screen.getString(R.string.bubble_record_send_gold, 20)) != null, 5000));
    }

    /** Whether the room's chat shows the line of a grab from the sender's envelope, within 20 s (it posts its lines in batches). */
    private static boolean grabLine(String grabber, String sender) {
        return AppRun.later(() -> RoomTools.find(grabber + " 领取了 " + sender + " 的红包") != null, 200, 20000);
    }

    /** The room's switch of red envelopes (4), on (1) or off (0), as the server pushes it. */
    private static app.proto2.RoomProtos2.OnOffStatus envelopes(int status) {
        app.proto2.RoomProtos2.OnOffStatus s = new app.proto2.RoomProtos2.OnOffStatus();
        s.type = 4;
        s.status = status;
        return s;
    }

    /** The gold the room's gift panel shows; its empty part closes it again. */
    private static String gold(RoomActivity screen) throws java.io.IOException {
        screen.findViewById(R.id.ibt_gift_icon).performClick();
        String gold = ((TextView) RoomTools.shown(R.id.tv_gift_golds)).getText().toString();
        RoomTools.picture("Envelope-gold");
        screen.findViewById(R.id.empty_layout).performClick();
        AppRun.until(() -> false, 300);
        return gold;
    }
}
