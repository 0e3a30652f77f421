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

/** J46: a deep link given to RouterActivity opens the screen of the action a module registered, enters the room it names or shows the player's card. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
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

    @Test
    public void roomAndPlayerCardLinksLandWhereTheySay() throws java.io.IOException {
        stub.server.StubServer server = AppRun.server();
        stub.server.State.Account host;
        stub.server.State.Room room;
        synchronized (server.state) {
            host = server.state.newAccount("8613540000001");
            host.name = "Card Owner";
            room = server.state.roomOf(host);
        }
        long me = AppRun.login("13540000002");
        com.dream.toffee.hall.hall.HallActivity hall = Robolectric.buildActivity(com.dream.toffee.hall.hall.HallActivity.class).setup().get();
        // the app's activity callbacks sit on the first test's Application: the hall is the top screen
        com.dalvenix.core.app.BaseApp.gStack.setCurrentActivity(hall);
        // a player's card
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=playerCard&playerid=" + host.id))).setup();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Card Owner\""), 8000));
        AppRun.picture(new java.io.File("target/pic/j46-card"));
        // the card of an id the server does not know (its answer is empty) opens without a name, a second later
        AppRun.until(() -> false, 1100);
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=playerCard&playerid=99999999"))).setup();
        AppRun.until(() -> false, 1000);
        // a room, its key spelt roomId
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=room&roomId=" + room.id))).setup();
        com.dream.toffee.hall.HallBrowseTest.next(com.dream.toffee.room.RoomActivity.class);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.rooms.get(room.id).members.contains(me);
            }
        }, 8000));
        com.dalvenix.core.service.ServiceManager.get(com.dream.toffee.room.entry.RoomEnterService.class).leaveRoom();
    }
}
