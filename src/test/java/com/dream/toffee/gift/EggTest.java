package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.ui.EggDialog;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import stub.server.State;
import stub.server.StubServer;

/**
 * From the room's egg entrance the egg panel opens with the player's hammers and its cube; one Smash spends one hammer
 * for one prize, which pops up over the cube and the award list (with its time) and the egg rank (one row a player, summed)
 * show; ten and a hundred hits bring their prizes, shown, and the gift panel's bag lists them; out of hammers, the panel offers
 * to buy some, and short of gold, Recharge; a purchase's chat line tells the hammers bought and their gold, and a hit or a
 * purchase whose answer does not come ends in a toast that tells so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp")
public class EggTest {
    private final StubServer server = AppRun.server();

    @After
    public void stepAnimations() {
        ShadowView.setUseRealViewAnimations(false);
        RoomTools.leave(); // the next test's entering opens the room screen
    }

    @Test
    public void smashEggsFromTheRoom() throws Exception {
        synchronized (server.state) {
            State.Account setup = server.state.newAccount("8613555000001");
            setup.bag.put(100, 116);
            setup.money = 21000;
        }
        long id = AppRun.login("13555000001");
        State.Account me;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
        }
        RoomActivity screen = room(me);
        View entrance = screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv);
        assertEquals("Magic Cube中", ((TextView) screen.findViewById(com.dream.toffee.modules.room.R.id.room_egg_hitting)).getText().toString());
        entrance.performClick();
        EggDialog egg = InRoomTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue(egg != null && egg.isShown());

        TextView hammers = egg.findViewById(R.id.tv_hammer_num);
        View cube = egg.findViewById(R.id.egg_icon);
        assertTrue(AppRun.dump(), AppRun.until(() -> hammers(hammers) == 116 && painted(cube), 5000));
        // on a narrow screen the top bar's Buy shows its whole word beside the hammers, and the room's bottom bar stays whole
        TextView buy = egg.findViewById(R.id.iv_add_hummer);
        AppRun.picture(new File("target/pic/Egg-open"));
        assertTrue(AppRun.dump(), whole(buy) && onScreen(screen.findViewById(com.dream.toffee.modules.room.R.id.room_operation_view)));
        // one Smash: one hammer, one prize, which the panel's marquee shows (its endless animation stands still:
        // Robolectric's own animation runner would run the clock on through it; the dialogs' exits need that runner)
        ShadowView.setUseRealViewAnimations(true);
        egg.findViewById(R.id.ibBreakCube).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> hammers(hammers) == 115, 5000));
        // the cube bursts and the prize pops up over it, then hides as the cube stands again
        ImageView prize = egg.findViewById(R.id.egg_gift);
        assertTrue(AppRun.dump(), AppRun.later(() -> prize.isShown() && prize.getDrawable() != null, 20, 20000));
        AppRun.picture(new File("target/pic/Egg-prize"));
        assertTrue(AppRun.dump(), AppRun.later(() -> !prize.isShown() && painted(cube), 20, 20000));
        synchronized (server.state) {
            assertEquals(1, server.state.eggPrizes.size());
            assertEquals(1, server.state.eggPrizes.get(0)[2]);
        }
        assertTrue(AppRun.dump(), AppRun.later(() -> latest().equals(marquee(egg)), 20, 20000));
        ShadowView.setUseRealViewAnimations(false);
        // the award list shows the prize
        egg.findViewById(R.id.btnShowAwardRank).performClick();
        String won;
        synchronized (server.state) {
            won = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.state.eggPrizes.get(0)[3] * 1000));
        }
        assertTrue(AppRun.dump(), AppRun.until(() -> "x1".equals(shownText(R.id.tvAwardCount)) && won.equals(shownText(R.id.tvAwardTime)), 5000));
        AppRun.picture(new File("target/pic/Egg-awards"));
        RoomTools.shown(R.id.vTopTab).performClick();
        // the egg rank: its tabs read, its rows show the prize's picture; one row a player, his prizes summed (another won
        // two rockets, then three), ranked by their gold with the gap to the one above
        long gap;
        State.Account rich;
        synchronized (server.state) {
            rich = server.state.newAccount("8613555000002");
            long[] mine = server.state.eggPrizes.get(0);
            gap = 5 * server.state.gifts.get(4).price - mine[2] * server.state.gifts.get((int) mine[1]).price;
            server.state.eggPrizes.add(new long[]{rich.id, 4, 2, mine[3]});
            server.state.eggPrizes.add(new long[]{rich.id, 4, 3, mine[3]});
        }
        egg.findViewById(R.id.iv_egg_rank).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> RoomTools.find("今天") != null && RoomTools.find("昨天") != null
                && RoomTools.view(R.id.ivAward) != null && ((ImageView) RoomTools.view(R.id.ivAward)).getDrawable() != null
                && rankRows().equals(rich.name + " 0 x5\n" + me.name + " " + gap + " x1\n"), 5000));
        AppRun.picture(new File("target/pic/Egg-rank"));
        InRoomTest.dialogWith(R.id.rank_tablayout).onBackPressed();
        ShadowView.setUseRealViewAnimations(true);

        // ten hits, then a hundred: the hammers shown are spent and the result panel lists the prizes of each
        View results = egg.findViewById(R.id.vContinuousResultPanel);
        egg.findViewById(R.id.ibBreakCubeTen).performClick();
        boolean ten = AppRun.until(() -> hammers(hammers) == 105 && prizesShown(results) == 10, 5000);
        assertTrue(hammers.getText() + " shown=" + prizesShown(results) + AppRun.dump(), ten);
        // the result hides itself and the cube shows again
        assertTrue(AppRun.dump(), AppRun.later(() -> !results.isShown() && painted(cube), 20, 20000));
        egg.findViewById(R.id.ibBreakCubeHundred).performClick();
        boolean hundred = AppRun.until(() -> hammers(hammers) == 5 && prizesShown(results) == 100, 5000);
        assertTrue(hammers.getText() + " shown=" + prizesShown(results) + AppRun.dump(), hundred);
        assertTrue(AppRun.dump(), AppRun.later(() -> !results.isShown() && cube.isShown(), 20, 20000));
        // Auto with 5 hammers: Stop shows while it hits and stops it; Auto again hits until none is left
        View auto = egg.findViewById(R.id.auto_image);
        View stop = egg.findViewById(R.id.stop_image);
        auto.performClick();
        // Minimize while it hits: the animation's box stands whole in the room's column in place of Eggs; a touch opens the panel
        egg.findViewById(R.id.iv_egg_minimize).performClick();
        View box = screen.findViewById(com.dream.toffee.modules.room.R.id.llt_egg_iv);
        assertTrue(AppRun.dump(), AppRun.until(box::isShown, 3000));
        RoomTools.wholeAndApart(box, InRoomTest.find(screen.getWindow().getDecorView(), com.almefen.slash.fish.ui.widget.FishGateLayout.class));
        AppRun.picture(new File("target/pic/Egg-minimized"));
        assertTrue(AppRun.dump(), !entrance.isShown() && !egg.isShown());
        RoomTools.touch(box);
        assertTrue(AppRun.dump(), AppRun.until(egg::isShown, 5000));
        assertTrue(AppRun.dump(), stop.isShown() && !auto.isShown() && AppRun.later(() -> hammers(hammers) <= 3, 20, 20000));
        stop.performClick();
        int left = hammers(hammers);
        assertTrue(AppRun.dump(), auto.isShown() && !AppRun.later(() -> hammers(hammers) < left - 1, 20, 5000) && left > 1);
        auto.performClick();
        assertTrue(AppRun.dump(), AppRun.later(() -> hammers(hammers) == 0 && auto.isShown() && !stop.isShown(), 20, 30000));
        assertTrue(AppRun.dump(), AppRun.later(() -> latest().equals(marquee(egg)) && painted(cube), 20, 20000));
        synchronized (server.state) {
            int prizes = 0;
            for (int gift : server.state.gifts.keySet()) {
                prizes += me.bag.getOrDefault(gift, 0);
            }
            assertEquals("the prizes in the bag", 116, prizes);
        }
        AppRun.picture(new File("target/pic/Egg"));

        ShadowView.setUseRealViewAnimations(false); // the shop's exit below
        // no hammer left: Smash offers to buy some, and 500 cost more gold than the player has: Recharge opens its page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the result panel hides itself
        egg.findViewById(R.id.ibBreakCube).performClick();
        assertTrue(AppRun.until(() -> InRoomTest.dialogWith(R.id.btnPositive) != null, 5000));
        Dialog none = InRoomTest.dialogWith(R.id.btnPositive);
        assertEquals("Cancel Buy", ((TextView) none.findViewById(R.id.btnNegative)).getText() + " " + ((TextView) none.findViewById(R.id.btnPositive)).getText());
        AppRun.picture(new File("target/pic/Egg-no-hammer"));
        none.findViewById(R.id.btnPositive).performClick();
        RoomTools.shown(R.id.layoutCubePriceT).performClick();
        RoomTools.view(R.id.img_hammer_buy).performClick();
        assertTrue(AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        Button recharge = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(recharge.isShown() && "Recharge".contentEquals(recharge.getText()));
        AppRun.picture(new File("target/pic/Egg-recharge"));
        recharge.performClick();
        assertTrue(AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        assertEquals(XWebViewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // back from the recharge page the panel opens again: its top bar's Buy, under a finger (not the room's Online),
        // opens the shop (closed as it sent the player to Recharge), gets 5 hammers for 1000 of his gold, and still shows whole
        assertTrue(AppRun.dump(), AppRun.later(() -> InRoomTest.dialogWith(R.id.img_hammer_buy) == null, 20, 5000));
        entrance.performClick();
        assertTrue(AppRun.dump(), AppRun.until(egg::isShown, 5000));
        RoomTools.touch(buy);
        RoomTools.shown(R.id.layoutCubePriceF).performClick();
        RoomTools.view(R.id.img_hammer_buy).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> hammers(hammers) == 5, 5000));
        AppRun.picture(new File("target/pic/Egg-bought"));
        assertTrue(AppRun.dump(), whole(buy));
        // 40 more for 8000 of his 20000: the chat's line (the panel minimized) tells the 40 bought and the gold they cost
        buyHammers(buy, "40");
        assertTrue(AppRun.dump(), AppRun.later(() -> hammers(hammers) == 45, 200, 20000));
        egg.findViewById(R.id.iv_egg_minimize).performClick();
        assertTrue(AppRun.dump(), AppRun.later(() -> RoomTools.find("Bought 40 x hammer for 8000 gold") != null, 200, 20000));
        AppRun.picture(new File("target/pic/Egg-bought-line"));
        entrance.performClick();
        // a purchase, then a hit under Auto, whose answer does not come: past its time a toast tells so, and the app runs on
        server.held.add("22008");
        buyHammers(buy, "5");
        assertTrue(AppRun.dump(), AppRun.later(() -> InRoomTest.toasted("Network Error"), 200, 15000));
        server.held.add("22000");
        ShadowToast.reset();
        auto.performClick();
        assertTrue(AppRun.dump(), AppRun.later(() -> InRoomTest.toasted("Network Error"), 200, 15000));
        AppRun.picture(new File("target/pic/Egg-timeout"));
        stop.performClick();
        server.held.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the last hit's pause
        egg.findViewById(R.id.ibBreakCube).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> hammers(hammers) == 44, 5000));

        // The prizes are in the bag, which the gift panel's bag tab lists
        screen.findViewById(com.dream.toffee.modules.room.R.id.ibt_gift_icon).performClick();
        GiftDisplayView panel = InRoomTest.find(screen.getWindow().getDecorView(), GiftDisplayView.class);
        assertTrue(AppRun.until(panel::isShown, 3000));
        assertTrue(AppRun.dump(), AppRun.until(() -> String.valueOf(me.money).contentEquals(((TextView) panel.findViewById(R.id.tv_gift_golds)).getText()), 5000));
        InRoomTest.textView(panel, "Bag").performClick();
        ViewPager pager = panel.findViewById(R.id.view_pager);
        Set<Integer> inBag = new HashSet<>();
        synchronized (server.state) {
            for (int gift : server.state.gifts.keySet()) {
                if (me.bag.getOrDefault(gift, 0) > 0) {
                    inBag.add(gift);
                }
            }
        }
        assertTrue(AppRun.dump(), AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pager.getCurrentItem() == 1 && listed(pager, inBag);
        }, 5000));
        AppRun.picture(new File("target/pic/Egg-bag"));
    }

    /** At 360dp too the open panel leaves the room's bottom bar whole, and a touch on its Buy opens the hammer shop. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void panelAndBottomBarAt360() throws Exception {
        long id = AppRun.login("13555000003");
        State.Account me;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
        }
        RoomActivity screen = room(me);
        screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv).performClick();
        EggDialog egg = InRoomTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue(AppRun.dump(), AppRun.until(() -> egg != null && painted(egg.findViewById(R.id.egg_icon)), 5000));
        AppRun.picture(new File("target/pic/Egg-open-360"));
        assertTrue(AppRun.dump(), onScreen(screen.findViewById(com.dream.toffee.modules.room.R.id.room_operation_view)));
        RoomTools.touch(egg.findViewById(R.id.iv_add_hummer));
        assertTrue(AppRun.dump(), RoomTools.shown(R.id.layoutCubePriceF).isShown());
    }

    /** A count typed above the shop's most buys the most, 999999, whose total the buy button shows, not the count typed. */
    @Test
    public void aCountAboveTheMostBuysTheMost() throws Exception {
        synchronized (server.state) {
            server.state.newAccount("8613555000004").money = 200000000;
        }
        long id = AppRun.login("13555000004");
        State.Account me;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
        }
        RoomActivity screen = room(me);
        screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv).performClick();
        EggDialog egg = InRoomTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue(AppRun.dump(), AppRun.until(() -> egg != null && painted(egg.findViewById(R.id.egg_icon)), 5000));
        buyHammers(egg.findViewById(R.id.iv_add_hummer), "1000000");
        assertTrue(AppRun.dump(), AppRun.until(() -> {
            synchronized (server.state) {
                return me.bag.getOrDefault(100, 0) > 0;
            }
        }, 5000));
        synchronized (server.state) {
            assertEquals(999999, (int) me.bag.get(100));
        }
    }

    /** Types the count in the shop that the panel's top bar's Buy opens (once the last shop has closed) and buys. */
    private static void buyHammers(TextView buy, String count) {
        assertTrue(AppRun.dump(), AppRun.later(() -> InRoomTest.dialogWith(R.id.img_hammer_buy) == null, 20, 5000));
        RoomTools.touch(buy);
        ((EditText) RoomTools.shown(R.id.edt_hammer_num)).setText(count);
        RoomTools.view(R.id.img_hammer_buy).performClick();
    }

    /** From the app's start once logged in: the player's room, opened as the hall opens it, its egg entrance shown. */
    private static RoomActivity room(State.Account me) {
        // the switch list and the egg's words
        EggService eggs = ServiceManager.get(EggService.class);
        assertTrue(AppRun.until(() -> ServiceManager.get(AwardPoolService.class).isEggOpen()
                && eggs.getEggCopywritingMgr().getCopywriting().getName() != null, 5000));
        long roomId;
        synchronized (AppRun.server().state) {
            roomId = AppRun.server().state.roomOf(me).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        // a start without a context goes through ARouter's Application, the first test's
        RoomActivity screen = com.dream.toffee.hall.HallBrowseTest.next(RoomActivity.class);
        InRoomTest.answerMicNotice();
        View entrance = screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv);
        assertTrue("the egg entrance", AppRun.until(entrance::isShown, 8000));
        return screen;
    }

    /** Whether the view shows whole on the screen, top to bottom. */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= v.getResources().getDisplayMetrics().heightPixels;
    }

    /** The latest prize, as the marquee words it: the gift's name and count. */
    private String latest() {
        synchronized (server.state) {
            long[] p = server.state.eggPrizes.get(server.state.eggPrizes.size() - 1);
            return server.state.gifts.get((int) p[1]).name + p[2];
        }
    }

    /** The gift and count the panel's marquee shows first, or null. */
    private static String marquee(View egg) {
        View first = ((android.view.ViewGroup) egg.findViewById(R.id.layoutCubeAwardMarquee)).getChildAt(0);
        return first == null || !first.isShown() ? null : ((TextView) first.findViewById(R.id.tvGiftName)).getText().toString();
    }

    /** Whether one of the pager's pages lists exactly these gifts. */
    private static boolean listed(ViewPager pager, Set<Integer> gifts) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = InRoomTest.find(pager.getChildAt(i), GridView.class);
            Set<Integer> ids = new HashSet<>();
            for (int k = 0; grid != null && k < grid.getCount(); k++) {
                ids.add(((GiftsBean) grid.getItemAtPosition(k)).getGiftId());
            }
            if (ids.equals(gifts)) {
                return true;
            }
        }
        return false;
    }

    /** The egg rank's rows: name, gap and count, one a line. */
    private static String rankRows() {
        ListView list = (ListView) RoomTools.view(R.id.listview);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.name_text, R.id.price_text, R.id.tvAwardCount}) {
                rows.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == R.id.tvAwardCount ? "\n" : " ");
            }
        }
        return rows.toString();
    }

    /** The text of the shown view with this id in the topmost window that has one, or null. */
    private static String shownText(int id) {
        View v = RoomTools.view(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Whether the view is shown and paints its middle, as the screen draws it. */
    private static boolean painted(View v) {
        return v.isShown() && Color.alpha(RoomTools.middle(v)) > 0;
    }

    /** Whether the view shows its whole text: as wide as its words and padding, and inside its parent and the screen. */
    private static boolean whole(TextView v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float words = v.getPaint().measureText(v.getText().toString()) + v.getTotalPaddingLeft() + v.getTotalPaddingRight();
        return v.isShown() && v.getWidth() >= words && v.getLineCount() == 1 && v.getRight() <= ((View) v.getParent()).getWidth()
                && at[0] >= 0 && at[0] + v.getWidth() <= v.getResources().getDisplayMetrics().widthPixels;
    }

    /** The hammers the panel shows. */
    private static int hammers(TextView hammers) {
        String n = hammers.getText().toString().replaceAll("\\D", "");
        return n.isEmpty() ? -1 : Integer.parseInt(n);
    }

    /** The prizes the result panel shows: the sum of its counts ("X3"). */
    private static int prizesShown(View results) {
        android.support.v7.widget.RecyclerView list = results.findViewById(R.id.rvGiftResult);
        int sum = 0;
        for (int i = 0; results.isShown() && i < list.getChildCount(); i++) {
            TextView count = list.getChildAt(i).findViewById(R.id.tvGiftCount);
            sum += count.isShown() ? Integer.parseInt(count.getText().toString().substring(1)) : 0;
        }
        return sum;
    }
}
