package com.dream.toffee.im;

import static org.junit.Assert.assertTrue;

import com.dream.toffee.AppRun;
import com.dream.toffee.im.ui.chat.fragment.ChatAdapter;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** The server refuses a message to a player who blocked the sender; the chat marks it failed (own class: one IM log-in a start). */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatBlockedTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aPlayerWhoBlockedMeGetsNothing() {
        long me = AppRun.login("13560000003");
        State.Account other;
        synchronized (server.state) {
            other = server.state.newAccount("8613560000004");
            other.blocked.add(me);
        }
        ChatAdapter shown = PrivateChatTest.send(other, "anyone there");
        assertTrue(AppRun.until(() -> shown.getMessageCount() == 1
                && shown.getMessage(0).getMessage().status() == TIMMessageStatus.SendFail, 5000));
        synchronized (server.state) {
            for (State.Chat c : server.state.messages) {
                assertTrue(c.from != me);
            }
        }
    }
}
