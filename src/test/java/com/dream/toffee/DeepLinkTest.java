package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dream.toffee.common.router.RouterActivity;
import com.dream.toffee.activitys.webview.XWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J46: a deep link given to RouterActivity opens the screen of the action a module registered. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String uri) {
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void actionsOpenTheirScreens() {
        Intent web = open("toffee://open?action=web&url=" + Uri.encode("http://127.0.0.1/page") + "&title=T");
        assertEquals(XWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"));
        assertEquals("com.dream.toffee.im.ui.message.system.SysMsgActivity", open("toffee://open?action=sysmessage").getComponent().getClassName());
    }

    @Test
    public void unknownActionFallsBackToTheWebViewWithTheLink() {
        Intent web = open("toffee://open?action=nothing");
        assertEquals(XWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("toffee://open?action=nothing", web.getStringExtra("url"));
    }
}
