/*
 * A Robolectric test of private red envelopes in a chat against the stub server. It logs in, seeds
 * Rose as a mutual friend and fan, opens ChatActivity for her, and sends a 30-gold envelope
 * through the chat's button, checking the balance drop and the bubble. Then Rose's side calls
 * alias "40080" with her token and a one-envelope request for me. The test opens that envelope
 * from the chat and checks that 20 is shown and the balance ends at START_MONEY - 10.
 */
package com.dream.toffee.im;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calnolix.oxygen.roomPlugins.R;
import com.dream.toffee.AppRun;
import com.dream.toffee.im.ui.chat.ChatActivity;
import com.dream.toffee.plugin.RoomTools;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.proto2.RedEnvelopeProto;
import stub.server.State;
import stub.server.StubServer;

/** A private red envelope in a chat: the chat's envelope button sends one to the friend; one from the friend opens from the chat and its gold comes in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatEnvelopeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aPrivateEnvelopeIsSentAndOneReceivedIsOpened() throws Exception {
        // login returns my player id, used to find my account and address Rose's envelope.
        long me = AppRun.login("13561000001");
        State.Account rose, mine;
        synchronized (server.state) {
            rose = server.state.newAccount("8613561000002");
            rose.name = "Rose";
            // Her token lets the test send requests as Rose.
            rose.token = "rose-token";
            mine = server.state.accounts.get(me);
            // Friends and fans are set both ways, so each follows the other.
            rose.friends.add(me);
            rose.fans.add(me);
            mine.friends.add(rose.id);
            mine.fans.add(rose.id);
        }
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("FriendBean", FriendBean.createSimpleBean(rose.id, "", rose.name))).setup().get();
        assertTrue(AppRun.until(() -> chat.findViewById(com.dream.toffee.im.R.id.btnSendRedEnvelope).isShown(), 5000));
        chat.findViewById(com.dream.toffee.im.R.id.btnSendRedEnvelope).performClick();
        // Waits for the envelope panel's amount field before typing.
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.bubble_single_amount_et) != null, 3000));
        ((EditText) RoomTools.view(R.id.bubble_single_amount_et)).setText("30");
        ((EditText) RoomTools.view(R.id.bubble_greeting_et)).setText("For Rose");
        RoomTools.picture("im-envelope-send");
        RoomTools.tap(chat.getString(R.string.word_send));
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                // Sending 30 debits 30 from my balance.
                return mine.money == State.START_MONEY - 30;
            }
        }, 5000));
        // The sent envelope's bubble shows its greeting in the chat.
        assertTrue(AppRun.dump(), AppRun.until(() -> RoomTools.find("For Rose") != null, 5000));

        RedEnvelopeProto.SendEnvelopeRequest gift = new RedEnvelopeProto.SendEnvelopeRequest();
        // One envelope of 20 gold, addressed to me; validTime and type are passed as they stand.
        gift.redEnvelopeNum = 1;
        gift.goldEach = 20;
        gift.greeting = "From Rose";
        gift.validTime = 1440;
        gift.type = 1;
        gift.targetPlayerId = me;
        ImListsTest.call("40080", gift, rose.token); // Rose's app sends me one
        // Rose's envelope appears in the chat as a bubble with her greeting.
        assertTrue(AppRun.until(() -> RoomTools.find("From Rose") != null, 5000));
        RoomTools.tap("From Rose");
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.bubble_open_icon) != null, 5000));
        RoomTools.view(R.id.bubble_open_icon).performClick();
        // The open result shows the 20 gold received.
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.money_tv) != null
                && "20".contentEquals(((TextView) RoomTools.view(R.id.money_tv)).getText()), 5000));
        RoomTools.picture("im-envelope");
        synchronized (server.state) {
            // 30 sent and 20 received leave START_MONEY - 30 + 20 = START_MONEY - 10.
            assertTrue(mine.money == State.START_MONEY - 10);
        }
    }
}
