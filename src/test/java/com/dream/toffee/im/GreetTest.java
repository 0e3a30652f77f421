package com.dream.toffee.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Base64;

import stub.server.State;
import stub.server.StubServer;

/** Greetings: a player who signs up shows in the Messages tab's greet strip; sending before a greeting is picked opens the greet panel, where an own greeting is written, kept by the server, picked and sent to him. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aNewcomerIsGreeted() throws Exception {
        long me = AppRun.login("13570000001");
        Activity hall = ImListsTest.messagesTab();
        State.Account newcomer = ImListsTest.register("13570000002");
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(hall, newcomer.name) != null, 5000));

        // no greeting picked yet: send asks first, and its setting button opens the greet panel with the server's greetings
        hall.findViewById(R.id.message_greet_sent).performClick();
        String setting = hall.getString(R.string.room_set);
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(null, setting) != null, 5000));
        ImListsTest.shown(null, setting).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(null, "Hello, want to chat?") != null, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the first own slot's edit button: the greeting written there is kept by the server and listed
        RecyclerView own = ImListsTest.shown(null, "Hello, want to chat?").getRootView().findViewById(R.id.custom_recyclerview);
        // the panel's title: its label and the own greetings' count read as one
        TextView counted = own.getRootView().findViewById(R.id.message_greet_count);
        String title = ((TextView) ((ViewGroup) counted.getParent()).getChildAt(0)).getText() + "" + counted.getText();
        assertEquals("My greetings (0/5)", title);
        own.getChildAt(0).findViewById(R.id.edit_greet_img).performClick();
        String save = hall.getString(R.string.save), greeting = "Welcome aboard!";
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(null, save) != null, 5000));
        ((EditText) ImListsTest.shown(null, save).getRootView().findViewById(R.id.edit_greet)).setText(greeting);
        ImListsTest.shown(null, save).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> ImListsTest.shown(null, greeting) != null && ImListsTest.shown(null, save) == null, 5000));
        synchronized (server.state) {
            assertTrue(server.state.accounts.get(me).greets.containsValue(greeting));
        }
        String count = ((TextView) own.getRootView().findViewById(R.id.message_greet_count)).getText().toString();
        assertTrue(count, count.matches("\\(1/\\d+\\)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = (View) ImListsTest.shown(null, greeting).getParent().getParent();
        row.performClick();
        assertTrue(AppRun.until(() -> row.findViewById(R.id.selectImg).isShown(), 5000));
        AppRun.picture(new File("target/pic/Greet-greet-panel"));
        ImListsTest.shown(null, hall.getString(R.string.word_send)).performClick();
        TextView text = hall.findViewById(R.id.message_greet_text);
        assertTrue(AppRun.until(() -> greeting.contentEquals(text.getText()), 5000));
        AppRun.picture(new File("target/pic/Greet-greet-strip"));

        hall.findViewById(R.id.message_greet_sent).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                for (State.Chat c : server.state.messages) {
                    // the greeting goes as the IM cloud's custom element (desc 5), its data in base64
                    if (c.from == me && c.to == newcomer.id && c.text.contains("\"desc\":\"5\"") && new String(Base64.getDecoder()
                            .decode(c.text.replaceAll(".*\"data\":\"([^\"]*)\".*", "$1")), "UTF-8").contains(greeting)) {
                        return true;
                    }
                }
                return false;
            }
        }, 5000));
        assertTrue(AppRun.until(() -> hall.findViewById(R.id.message_greet_view).getVisibility() == View.GONE, 5000));
    }
}
