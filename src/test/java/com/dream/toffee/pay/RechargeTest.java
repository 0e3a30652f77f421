package com.dream.toffee.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.web.WebBridgeTest;
import com.lansabex.widget.HWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/**
 * J30: entering a room, a player who never recharged gets the first-recharge offer; its button opens the recharge
 * page, whose payment creates the order on the server; the pay stand-in answers unpaid, so no gold is added.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void theFirstRechargeOfferLeadsToARechargeThatStaysUnpaid() throws Exception {
        long id = AppRun.login("12300000001");
        State.Account me;
        long roomId;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            roomId = server.state.roomOf(me).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String tip = room.getString(R.string.room_first_recharge_tip);
        // the offer's window shows a moment after entering, and the server hears it was shown
        assertTrue(AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return room.getSupportFragmentManager().findFragmentByTag("RoomFirstRechrgeDialogFragment") != null;
        }, 8000));
        DialogFragment offer = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomFirstRechrgeDialogFragment");
        assertEquals(tip, ((TextView) offer.getDialog().findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return me.chargeWindowSeen;
            }
        }, 5000));
        AppRun.picture(new File("target/pic/J30-offer"));

        offer.getDialog().findViewById(R.id.btn_get).performClick();
        XWebViewActivity page = AppRun.next(XWebViewActivity.class);
        HWebView web = page.findViewById(R.id.webView);
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/hweb/wxg/#/halfapp"), 5000));
        String url = shadowOf(web).getLastLoadedUrl();
        // the page pays 100 gold by Alipay: the order reaches the server and the page hears it stayed unpaid
        WebBridgeTest.prompt(web, url, "{\"method\":\"nativePay\",\"args\":{\"payType\":1,\"accountId\":\"" + id + "\",\"diamond\":\"100\"}}");
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:nativePayCallback"), 5000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"isSuccess\":\"false\""));
        synchronized (server.state) {
            assertNotNull("the order reached the server", server.state.orders.values().stream().filter(o -> o[0] == id).findFirst().orElse(null));
            assertEquals(State.START_MONEY, me.money);
        }
        AppRun.picture(new File("target/pic/J30-page"));
    }
}
