package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.user.ui.mall.UserMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stub.server.State;

/**
 * J25, J30, J31: in another player's room the bottom bar's gift button opens the gift panel; ten of a gift picked there go to
 * the owner and is paid from the balance the panel shows; a gift beyond the balance brings the recharge prompt, whose
 * button opens the mall with the balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftJobsTest extends InRoomTest {
    @Test
    public void aGiftIsSentFromThePanelAndOneBeyondTheBalanceOffersTheMall() throws Exception {
        GiftDisplayView panel = pick(2);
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
        AppRun.picture(new File("target/pic/J25"));

        // the rocket costs 1000: the recharge prompt, whose button opens the mall
        tap(find(panel.findViewById(R.id.view_pager), GridView.class), 4);
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the recharge prompt", AppRun.until(() -> dialogWith(R.id.tv_positive) != null, 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 100, me.money);
            assertEquals(null, owner.received.get(4));
        }
        AppRun.picture(new File("target/pic/J25-recharge"));
        dialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserMallActivity.class.getName(), mall.getComponent().getClassName());
        UserMallActivity shop = Robolectric.buildActivity(UserMallActivity.class, mall).setup().get();
        AppRun.until(() -> shop.getWindow().getDecorView().getWidth() > 0, 2000);
        assertEquals(String.valueOf(State.START_MONEY - 100), ((TextView) shop.findViewById(R.id.tv_mall_gold)).getText().toString());
        AppRun.picture(new File("target/pic/J31"));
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
