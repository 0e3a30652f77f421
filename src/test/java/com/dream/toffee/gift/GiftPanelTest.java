package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.user.ui.mall.UserMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stub.server.State;

/**
 * In another player's room the bottom bar's gift button opens the gift panel, and opening or closing it sends
 * nothing; ten of a gift picked there go to the owner and are paid from the balance the panel shows; a gift beyond the balance
 * brings one prompt, to recharge, whose button opens the recharge page; a gem not in the bag offers the store, whose button
 * opens the mall with the balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPanelTest extends InRoomTest {
    @Test
    public void aGiftIsSentFromThePanelAndOneBeyondTheBalanceOffersTheMall() throws Exception {
        GiftDisplayView panel = pick(2);
        assertFalse("opening the panel sends nothing", toasted("您还没有选择礼物"));
        // ten of them, from the count's list
        panel.findViewById(R.id.tv_gift_num).performClick();
        assertTrue(AppRun.until(() -> counts() != null && textView(counts(), "10  ") != null, 3000));
        View ten = textView(counts(), "10  ");
        while (!(ten.getParent() instanceof RecyclerView)) {
            ten = (View) ten.getParent();
        }
        ten.performClick();
        assertTrue(AppRun.until(() -> "10".contentEquals(((TextView) panel.findViewById(R.id.tv_gift_num)).getText()), 3000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel takes no send within 300 ms of the count's tap
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(10).equals(owner.received.get(2));
            }
        }, 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 100, me.money);
        }
        TextView gold = panel.findViewById(R.id.tv_gift_golds);
        assertTrue("the panel shows the balance", AppRun.until(() -> gold.getText().toString().equals(String.valueOf(State.START_MONEY - 100)), 5000));
        AppRun.picture(new File("target/pic/GiftPanel"));

        // the rocket costs 1000: one prompt, to recharge, whose button opens the recharge page
        tap(find(panel.findViewById(R.id.view_pager), GridView.class), 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the recharge prompt", AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.room_gift_send_recharge), shadowOf(prompt).getMessage().toString());
        assertEquals("one prompt", 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 100, me.money);
            assertEquals(null, owner.received.get(4));
        }
        AppRun.picture(new File("target/pic/GiftPanel-recharge"));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("the recharge page", AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        assertEquals(XWebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the crown, a gem none of which is in the bag: the store's prompt, whose button opens the mall
        tap(find(panel.findViewById(R.id.view_pager), GridView.class), 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the store's prompt", AppRun.until(() -> dialogWith(R.id.tv_positive) != null, 5000));
        dialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        Intent mall = AppRun.started(UserMallActivity.class);
        UserMallActivity shop = Robolectric.buildActivity(UserMallActivity.class, mall).setup().get();
        AppRun.until(() -> shop.getWindow().getDecorView().getWidth() > 0, 2000);
        assertEquals(String.valueOf(State.START_MONEY - 100), ((TextView) shop.findViewById(R.id.tv_mall_gold)).getText().toString());
        AppRun.picture(new File("target/pic/GiftPanel-mall"));
        shop.finish();

        // closing the panel sends nothing either
        panel.findViewById(R.id.empty_layout).performClick();
        assertTrue(AppRun.until(() -> !panel.isShown(), 3000));
        assertFalse("closing the panel sends nothing", toasted("您还没有选择礼物"));
    }

    /** The count list's popup. */
    private static RecyclerView counts() {
        for (View w : AppRun.windows()) {
            if (w.findViewById(R.id.gift_num_recycler) != null && w.isShown()) {
                return w.findViewById(R.id.gift_num_recycler);
            }
        }
        return null;
    }
}
