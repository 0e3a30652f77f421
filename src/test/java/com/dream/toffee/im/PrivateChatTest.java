package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dream.toffee.AppRun;
import com.dream.toffee.im.ui.chat.ChatActivity;
import com.dream.toffee.im.ui.chat.fragment.ChatAdapter;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

/** J39: a chat opened from a friend's row sends the user's texts (an empty one not) and shows the other side's answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aChatFromAFriendsRow() throws Exception {
        long me = AppRun.login("13560000001");
        State.Account rose;
        synchronized (server.state) {
            rose = server.state.newAccount("8613560000002");
            rose.name = "Rose";
            rose.token = "rose-token";
            State.Account mine = server.state.accounts.get(me);
            rose.friends.add(me);
            rose.fans.add(me);
            mine.friends.add(rose.id);
            mine.fans.add(rose.id);
        }
        Activity hall = ImListsTest.messagesTab();
        hall.findViewById(R.id.btn_friend).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, "Rose") != null, 5000));
        ((View) ImListsTest.shown(hall, "Rose").getParent().getParent().getParent()).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        EditText input = chat.findViewById(R.id.input);
        String[] texts = {"hello there", "  ", "are you free?"};
        int[] kept = {1, 1, 2};
        for (int i = 0; i < texts.length; i++) {
            input.setText(texts[i]);
            assertEquals(texts[i], !texts[i].trim().isEmpty(), chat.findViewById(R.id.btn_send).isShown());
            chat.findViewById(R.id.btn_send).performClick();
            int n = kept[i];
            assertTrue(texts[i], AppRun.until(() -> texts(me).size() == n, 5000));
        }
        assertEquals(rose.id, texts(me).get(1).to);
        ImListsTest.sendAs(rose, me, "yes, free now");
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(chat, "hello there") != null
                && ImListsTest.shown(chat, "are you free?") != null && ImListsTest.shown(chat, "yes, free now") != null, 5000));
        AppRun.picture(new File("target/pic/J39-chat"));
        assertEquals(2, texts(me).size());
    }

    /** The texts the player sent, as the server keeps them (typing notices left out). */
    private List<State.Chat> texts(long from) {
        List<State.Chat> texts = new ArrayList<>();
        synchronized (server.state) {
            for (State.Chat c : server.state.messages) {
                if (c.from == from && c.text.contains("\"Text\"")) {
                    texts.add(c);
                }
            }
        }
        return texts;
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
