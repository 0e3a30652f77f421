package com.dream.toffee.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/** The first-recharge offer's button opens the charge page, whose payment creates the order on the server; the pay stand-in answers unpaid, so no gold is added. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RechargeTest {
    private final StubServer server = AppRun.server();

    /** In a room, a player who has not recharged sees the recharge icon's tip, and is offered the first recharge after a while; its button opens the charge page. */
    @Test
    public void theFirstRechargeOfferShowsInTheRoom() throws Exception {
        long me = AppRun.login("12300000002");
        long roomId;
        synchronized (server.state) {
            roomId = server.state.roomOf(server.state.accounts.get(me)).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = AppRun.started(RoomActivity.class);
        Robolectric.buildActivity(RoomActivity.class, open).setup();
        assertTrue(AppRun.until(() -> ServiceManager.get(RoomContext.class).getRoomSession().isInRoom(), 8000));
        // the room's first-recharge tip (40078) has come back
        assertTrue(AppRun.until(() -> ServiceManager.get(UserComponent.class).getUserSession().isLoggedIn(), 5000));
        // the recharge icon's tip shows over the bar
        String offerText = RuntimeEnvironment.getApplication().getString(R.string.room_first_recharge_offer);
        assertTrue(AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(offerText, ((TextView) tip.getContentView().findViewById(R.id.gbt_tip)).getText().toString());
        AppRun.picture(new File("target/pic/Recharge-tip"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Dialog offer = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            offer = d.isShowing() && d.findViewById(R.id.btn_get) != null ? d : offer;
        }
        assertNotNull("the first-recharge offer", offer);
        assertEquals(offerText, ((TextView) offer.findViewById(R.id.tv_tips)).getText().toString());
        AppRun.picture(new File("target/pic/Recharge-offer"));
        assertTrue("shown once", AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).rechargeOfferShown;
            }
        }, 5000));
        offer.findViewById(R.id.btn_get).performClick();
        com.lansabex.widget.HWebView web = AppRun.next(XWebViewActivity.class).findViewById(R.id.webView);
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/pay/firstcharge"), 5000));
        // the page pays 100 gold by Alipay: the order reaches the server, and the page hears it stayed unpaid
        com.dream.toffee.web.WebBridgeTest.prompt(web, shadowOf(web).getLastLoadedUrl(),
                "{\"method\":\"nativePay\",\"args\":{\"payType\":1,\"accountId\":\"" + me + "\",\"diamond\":\"100\"}}");
        assertTrue(AppRun.until(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:nativePayCallback"), 5000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"isSuccess\":\"false\""));
        synchronized (server.state) {
            assertTrue("the order reached the server", server.state.orders.values().stream().anyMatch(o -> o[0] == me));
            assertEquals(State.START_MONEY, server.state.accounts.get(me).money);
        }
    }
}
