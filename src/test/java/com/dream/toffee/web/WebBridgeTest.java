package com.dream.toffee.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.im.ui.chat.ChatActivity;
import com.dream.toffee.user.ui.setting.SetActivity;
import com.lansabex.widget.HWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** The web screen shows the page it is given; the page's bridge calls reach the app and the server, and their answers reach the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void pageBridgeCallsAreAnswered() throws Exception {
        long me = AppRun.login("13560000031");
        State.Account other;
        synchronized (server.state) {
            other = server.state.newAccount("8613560000032");
        }
        // the settings' young-mode entry opens its page in the web screen
        AppRun.meTab().findViewById(R.id.my_setting).performClick();
        AppRun.next(SetActivity.class).findViewById(R.id.layoutYoungMode).performClick();
        XWebViewActivity screen = AppRun.next(XWebViewActivity.class);
        HWebView web = screen.findViewById(R.id.webView);
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/hweb/release/#/teenagers"), 5000));
        String url = shadowOf(web).getLastLoadedUrl();
        // the page gets the screen below the title bar (the web view itself measures 0x0 under Robolectric)
        assertTrue(screen.findViewById(R.id.fl_container).getHeight() > 4 * screen.findViewById(R.id.toolbar).getHeight());
        AppRun.picture(new File("target/pic/WebBridge-web"));

        // the page asks who is playing; the answer comes back to the page's callback
        prompt(web, url, "{\"method\":\"getrole\",\"args\":{\"callbackId\":\"cb1\"}}");
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("\"cb1\""), 5000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"roleid\":" + me));
        // the page asks for a player: his card opens, and the page gets no answer
        prompt(web, url, "{\"method\":\"getPlayerData\",\"args\":{\"callbackId\":\"cb2\",\"pid\":\"" + other.id + "\"}}");
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"" + other.name + "\""), 5000));
        assertFalse(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"cb2\""));
        AppRun.picture(new File("target/pic/WebBridge-player-card"));

        // the page's follow button reaches the server, and the page hears of it
        prompt(web, url, "{\"method\":\"sendFollow\",\"args\":{\"id\":" + other.id + ",\"value\":true}}");
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).friends.contains(other.id);
            }
        }, 5000));
        assertTrue("the page reloads the player after the follow", loaded(web, "javascript:getUserMsg()"));

        // the page asks for my devotion level, twice, my devotion (in seconds) changed on the server between: 150 min is level 2, 15 min 1
        for (long minutes : new long[]{150, 15}) {
            synchronized (server.state) {
                server.state.accounts.get(me).exp = minutes * 60;
            }
            prompt(web, url, "{\"method\":\"getLevel\",\"args\":{\"callbackId\":\"cb" + minutes + "\"}}");
            assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), loaded(web, "\"cb" + minutes + "\",\"" + (minutes > 99 ? 2 : 1) + "\""));
        }

        // and unfollows
        prompt(web, url, "{\"method\":\"sendFollow\",\"args\":{\"id\":" + other.id + ",\"value\":false}}");
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !server.state.accounts.get(me).friends.contains(other.id);
            }
        }, 5000));
        assertTrue("the page reloads the player after the unfollow", loaded(web, "javascript:getUserMsg()"));

        // the page's private-message button sends the app's opening line and opens the chat with the player
        prompt(web, url, "{\"method\":\"sendIMMessage\",\"args\":{\"id\":" + other.id + ",\"name\":\"" + other.name + "\"}}");
        AppRun.next(ChatActivity.class);
        synchronized (server.state) {
            assertTrue(server.state.messages.stream().anyMatch(c -> c.from == me && c.to == other.id && c.text.contains("\"Text\"")));
        }
    }

    /** Whether the web view loads a url with the text, the clock running as the screen's delayed loads wait. */
    private static boolean loaded(HWebView web, String text) {
        return AppRun.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(text);
        }, 5000);
    }

    /** The page's prompt() of the bridge, as the web view hands it to its chrome client. */
    public static void prompt(HWebView web, String url, String call) {
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(JsResult.ResultReceiver.class, (JsResult.ResultReceiver) r -> { }));
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url, call, "", result);
    }
}
