package com.dream.toffee.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.lansabex.widget.HWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.server.State;
import stub.server.StubServer;

/** J44: the web screen loads the page it is given, and the page's bridge call to follow a player reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void pageLoadsAndItsFollowCallReachesTheServer() {
        long me = AppRun.login("13560000031");
        State.Account other;
        synchronized (server.state) {
            other = server.state.newAccount("8613560000032");
        }
        String url = "http://127.0.0.1:" + server.getHttpPort() + "/hweb/release/card.html";
        XWebViewActivity screen = Robolectric.buildActivity(XWebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
        HWebView web = screen.findViewById(R.id.webView);
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(url), 5000));

        // the page's prompt() of the bridge, as the web view hands it to its chrome client
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(JsResult.ResultReceiver.class, (JsResult.ResultReceiver) r -> { }));
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url,
                "{\"method\":\"sendFollow\",\"args\":{\"id\":" + other.id + ",\"value\":true}}", "", result);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).friends.contains(other.id);
            }
        }, 5000));
    }
}
