package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.im.ui.chat.ChatActivity;
import com.dream.toffee.im.ui.chat.fragment.ChatAdapter;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J39: a text typed on the chat screen reaches the other player on the server and shows in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aTextReachesTheOtherPlayer() {
        long me = AppRun.login("13560000001");
        State.Account other;
        synchronized (server.state) {
            other = server.state.newAccount("8613560000002");
        }
        ChatAdapter shown = send(other, "hello there");
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !server.state.messages.isEmpty();
            }
        }, 5000));
        synchronized (server.state) {
            State.Chat c = server.state.messages.get(server.state.messages.size() - 1);
            assertEquals(me, c.from);
            assertEquals(other.id, c.to);
            assertTrue(c.text, c.text.contains("hello there"));
        }
        assertTrue(AppRun.until(() -> shown.getMessageCount() == 1
                && shown.getMessage(0).getMessage().status() == TIMMessageStatus.SendSucc, 5000));
        assertEquals("hello there", shown.getMessage(0).getSummary());
    }

    /** Opens the chat with the player, types the text and taps send; returns the conversation's list. */
    static ChatAdapter send(State.Account to, String text) {
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, new Intent()
                .putExtra("FriendBean", FriendBean.createSimpleBean(to.id, "", to.name))).setup().get();
        ((EditText) screen.findViewById(R.id.input)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        return (ChatAdapter) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter();
    }
}
