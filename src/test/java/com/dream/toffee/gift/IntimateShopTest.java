package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.shop.ui.IntimateShopActivity;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import stub.server.State;
import stub.server.StubServer;

/** From my zone's intimate card the intimate shop opens with my gold, each price shown with its kind's icon in the cells and the buy dialog; a taillight bought there is paid and becomes mine. */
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
        // the newcomer gift the hall brings up a second after it opens, closed before it can cover the shop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        RoomTools.shown(R.id.dismissBtn).performClick();
        hall.findViewById(R.id.user_info_root).performClick();
        MyZoneActivity zone = AppRun.next(MyZoneActivity.class);
        assertTrue(AppRun.until(() -> zone.findViewById(R.id.tv_best_friend_exchange) != null && zone.findViewById(R.id.tv_best_friend_exchange).isShown(), 5000));
        zone.findViewById(R.id.tv_best_friend_exchange).performClick();
        IntimateShopActivity shop = AppRun.next(IntimateShopActivity.class);
        GridView goods = shop.findViewById(R.id.gv_shop_goods);
        TextView gold = shop.findViewById(R.id.tv_shop_gold);
        assertTrue(AppRun.dump(), AppRun.until(() -> goods.getChildCount() > 0 && gold.getText().toString().equals(String.valueOf(State.START_MONEY)), 5000));
        // a gold price shows the gold icon (the taillight's), an intimacy price the heart icon (the medal's)
        assertTrue(AppRun.until(() -> InRoomTest.textView(goods, "Medal") != null, 5000));
        View taillight = cell(goods, "Taillight"), medal = cell(goods, "Medal");
        ImageView goldIcon = taillight.findViewById(R.id.gold), heartIcon = medal.findViewById(R.id.heart);
        seen("IntimateShop-shop-prices", goldIcon, heartIcon);
        assertSame("the heart beside the intimacy price", heartIcon.getParent(), medal.findViewById(R.id.tv_level).getParent());
        // The buy dialog of the seat frame (200 gold, 50 intimacy) shows each price after its kind's icon
        cell(goods, "Seat frame").performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.ok) != null, 3000));
        Dialog pay = InRoomTest.dialogWith(R.id.ok);
        seen("IntimateShop-pay-prices", pay.findViewById(R.id.gold), pay.findViewById(R.id.heart));
        assertEquals("gold, then its price", pay.findViewById(R.id.gold).getRight(), pay.findViewById(R.id.tv_price).getLeft());
        assertEquals("heart, then its price", pay.findViewById(R.id.heart).getRight(), pay.findViewById(R.id.tv_level).getLeft());
        pay.findViewById(R.id.cancle).performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.ok) == null, 3000));
        taillight.performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.ok) != null, 3000));
        AppRun.picture(new File("target/pic/IntimateShop-shop"));
        InRoomTest.dialogWith(R.id.ok).findViewById(R.id.ok).performClick();
        assertTrue("the balance shown follows", AppRun.until(() -> gold.getText().toString().equals(String.valueOf(State.START_MONEY - 100)), 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 100, me.money);
            assertTrue(me.effects.containsKey(1));
        }
    }

    /** The goods' cell in the grid, by its name. */
    private static View cell(GridView goods, String name) {
        View v = InRoomTest.textView(goods, name);
        while (v.getParent() != goods) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Takes the screen's picture and checks that it shows the gold icon gold-coloured and the heart icon heart-coloured. */
    private static void seen(String name, ImageView goldIcon, ImageView heartIcon) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.picture(new File("target/pic/" + name));
        Bitmap screen = BitmapFactory.decodeFile("target/pic/" + name + "/screen.png");
        int g = seen(screen, goldIcon), h = seen(screen, heartIcon);
        assertTrue("gold-coloured: " + Integer.toHexString(g), Color.red(g) > 200 && Color.green(g) > 150 && Color.blue(g) < 100);
        assertTrue("heart-coloured: " + Integer.toHexString(h), Color.red(h) > 200 && Color.green(h) < 100);
    }

    /** The colour the screen shows at the middle of an icon that is shown with a picture of some size (a dialog's window drawn in the middle). */
    private static int seen(Bitmap screen, ImageView icon) {
        assertTrue("shown with a picture", icon.isShown() && icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        View window = icon.getRootView();
        return screen.getPixel(at[0] + (screen.getWidth() - window.getWidth()) / 2 + icon.getWidth() / 2,
                at[1] + (screen.getHeight() - window.getHeight()) / 2 + icon.getHeight() / 2);
    }
}
