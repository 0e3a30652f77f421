package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.shop.ui.IntimateShopActivity;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import stub.server.State;
import stub.server.StubServer;

/** J29, J31: from my zone's intimate card the intimate shop opens with my gold; a taillight bought there is paid and becomes mine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class IntimateShopTest {
    private final StubServer server = AppRun.server();

    @Test
    public void aTaillightIsBoughtInTheIntimateShop() throws Exception {
        long id = AppRun.login("13558000011");
        State.Account me;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            State.Account friend = server.state.newAccount("8613558000012");
            me.intimates.put(friend.id, 1);
            friend.intimates.put(me.id, 1);
        }
        HallActivity hall = AppRun.meTab();
        hall.findViewById(R.id.user_info_root).performClick();
        MyZoneActivity zone = AppRun.next(MyZoneActivity.class);
        assertTrue(AppRun.until(() -> zone.findViewById(R.id.tv_best_friend_exchange) != null && zone.findViewById(R.id.tv_best_friend_exchange).isShown(), 5000));
        zone.findViewById(R.id.tv_best_friend_exchange).performClick();
        IntimateShopActivity shop = AppRun.next(IntimateShopActivity.class);
        GridView goods = shop.findViewById(R.id.gv_shop_goods);
        TextView gold = shop.findViewById(R.id.tv_shop_gold);
        assertTrue(AppRun.dump(), AppRun.until(() -> goods.getChildCount() > 0 && gold.getText().toString().equals(String.valueOf(State.START_MONEY)), 5000));
        View taillight = InRoomTest.textView(goods, "Taillight");
        while (taillight.getParent() != goods) {
            taillight = (View) taillight.getParent();
        }
        taillight.performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.ok) != null, 3000));
        AppRun.picture(new File("target/pic/J31-shop"));
        InRoomTest.dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        assertTrue("the balance shown follows", AppRun.until(() -> gold.getText().toString().equals(String.valueOf(State.START_MONEY - 100)), 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 100, me.money);
            assertTrue(me.effects.containsKey(1));
        }
    }
}
