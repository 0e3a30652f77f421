package com.dream.toffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dream.toffee.common.router.RouterActivity;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.hall.HallBrowseTest;
import com.dream.toffee.user.login.home.LoginActivity;
import com.lansabex.widget.HWebView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A push's click and the deep links given to RouterActivity open the screen of their action, enter the room they name or show the player's card; with no session, a room's open the login screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
// the hall's link first: the app's activity callbacks (its top screen) sit on the first test's Application only
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        new HallBrowseTest().closeScreens();
    }

    /** Opens the link as Android would and returns the address the web screen it lands on loaded. */
    private String webPageOf(String uri) {
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        HWebView page = HallBrowseTest.next(XWebViewActivity.class).findViewById(R.id.webView);
        assertTrue(AppRun.until(() -> shadowOf(page).getLastLoadedUrl() != null, 5000));
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void webAndUnknownActionsShowTheirPage() {
        assertEquals("http://127.0.0.1/page", webPageOf("toffee://open?action=web&url=" + Uri.encode("http://127.0.0.1/page") + "&title=T"));
        // an action no module registered falls back to the web screen with the link
        assertEquals("toffee://open?action=nothing", webPageOf("toffee://open?action=nothing"));
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=sysmessage"))).setup();
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        assertEquals("com.dream.toffee.im.ui.message.system.SysMsgActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the link over the hall in Android's order (the hall pauses, the router starts, the hall stops): the router closes itself and the hall is back. */
    private static void overHall(ActivityController<?> hall, Intent link) {
        hall.pause();
        ActivityController<RouterActivity> router = Robolectric.buildActivity(RouterActivity.class, link).setup();
        hall.stop();
        assertTrue("the router leaves no blank screen", router.get().isFinishing());
        router.pause().stop().destroy();
        hall.restart().resume();
    }

    /** A push's click, its web address on the app's scheme, as the push SDK hands it to the app. */
    private void clickPush(String url) throws Exception {
        JSONObject body = new JSONObject().put("after_open", "go_url").put("title", "New fan").put("text", "Card Owner").put("url", url);
        UMessage push = new UMessage(new JSONObject().put("display_type", "notification").put("msg_id", "m1").put("body", body));
        push.clickOrDismiss = true;
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, push);
    }

    /** With no session, the link just opened starts the login screen, which shows its log-ins, and no room. */
    private void opensLoginScreen(String picture) throws Exception {
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnPhoneLogin).isShown());
        assertEquals(login.getString(R.string.word_send_code), ((android.widget.TextView) login.findViewById(R.id.btnPhoneLogin)).getText().toString());
        AppRun.picture(new java.io.File("target/pic/" + picture));
        AppRun.until(() -> false, 1000);
        assertNull("no room opens after it", shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void pushClickAndRoomLinkLandWhereTheySay() throws Exception {
        stub.server.StubServer server = AppRun.server();
        stub.server.State.Account host;
        stub.server.State.Room room;
        stub.server.State.Account fan;
        synchronized (server.state) {
            host = server.state.newAccount("8613540000001");
            host.name = "Card Owner";
            room = server.state.roomOf(host);
            fan = server.state.newAccount("8613540000003");
            fan.name = "Link Fan";
        }
        // a fresh install, the consent agreed, no log-in: a room link and a push's click that names a room meet the
        // router's login gate and open the login screen
        AppRun.loginScreen();
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://room/100001"))).setup();
        opensLoginScreen("DeepLink-room-logged-out");
        clickPush("http://open?action=room&roomId=" + room.id);
        assertEquals(RouterActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(RouterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opensLoginScreen("DeepLink-push-logged-out");
        long me = AppRun.login("13540000002");
        ActivityController<com.dream.toffee.hall.hall.HallActivity> hall = Robolectric.buildActivity(com.dream.toffee.hall.hall.HallActivity.class).setup();
        // a push's click: its web address, on the app's scheme, opens the player's card
        clickPush("http://open?action=playerCard&playerid=" + host.id);
        assertEquals(RouterActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        overHall(hall, shadowOf(app).getNextStartedActivity());
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Card Owner\""), 8000));
        AppRun.picture(new java.io.File("target/pic/DeepLink-card"));
        // the card closed with the back key, as the player leaves for the next link
        org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.player_name) != null).forEach(android.app.Dialog::onBackPressed);
        // the card of an id the server does not know (its answer is empty) opens without a name, a second later
        AppRun.until(() -> false, 1100);
        overHall(hall, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=playerCard&playerid=99999999")));
        AppRun.until(() -> false, 1000);
        // a link spelling the key playerId shows that player's card too, a second later (the cards' filter reads the clock)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        overHall(hall, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=playerCard&playerId=" + fan.id)));
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Link Fan\""), 8000));
        // the hall's newcomer gift came up meanwhile: closed, the card shows
        AppRun.windows().stream().map(w -> w.<android.view.View>findViewById(R.id.dismissBtn)).filter(v -> v != null && v.isShown()).forEach(android.view.View::performClick);
        AppRun.until(() -> false, 300);
        AppRun.picture(new java.io.File("target/pic/DeepLink-card-playerId"));
        // a room, its key spelt roomId
        Robolectric.buildActivity(RouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("toffee://open?action=room&roomId=" + room.id))).setup();
        HallBrowseTest.next(com.dream.toffee.room.RoomActivity.class);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.rooms.get(room.id).members.contains(me);
            }
        }, 8000));
        AppRun.picture(new java.io.File("target/pic/DeepLink-room"));
    }

    @Test
    public void securePushAddressOpensOnTheAppScheme() throws Exception {
        JSONObject body = new JSONObject().put("after_open", "go_url").put("title", "New fan").put("text", "Card Owner").put("url", "https://open?action=playerCard&playerid=1");
        UMessage push = new UMessage(new JSONObject().put("display_type", "notification").put("msg_id", "m2").put("body", body));
        assertEquals("toffee://open?action=playerCard&playerid=1", new com.dream.toffee.push.PushUriProvider().getUri(push).toString());
    }
}
