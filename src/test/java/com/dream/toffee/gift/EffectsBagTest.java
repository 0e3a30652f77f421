package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.gift.ui.GiftItemView;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.gift.ui.normal.GiftNormalDisplayFragment;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.dream.toffee.user.ui.mewo.view.MedalPanel;
import com.dream.toffee.user.ui.mewo.view.TaillightDetailActivity;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import app.proto2.GameMessages;
import proto.client.Common;

import stub.server.State;
import stub.server.StubServer;

/** My zone shows my wealth and, from my effects panel, my taillights; the gift panel's bag tab lists my bag and its top my balance;
 * a heart sent from the bag leaves its cell one fewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsBagTest {
    private final StubServer server = AppRun.server();

    /** An account the server already holds, with a taillight, a medal, five hearts and a crown (a gem) in the bag and the first-recharge offer seen, logged in. */
    private State.Account login(String phone) {
        State.Account me;
        long now = System.currentTimeMillis() / 1000;
        synchronized (server.state) {
            me = server.state.newAccount("86" + phone);
            me.guidStep = 1;
            me.effects.put(1, now + 86400 * 7);
            me.effects.put(3, now + 86400 * 30);
            me.bag.put(2, 5);
            me.bag.put(3, 1);
            me.rechargeOfferShown = true;
        }
        assertEquals(me.id, AppRun.login(phone));
        return me;
    }

    @Test
    public void myZoneShowsMyWealthAndTaillightsAndTheGiftPanelMyBag() throws Exception {
        State.Account me = login("13558000011");
        // the zone shows the wealth only once the log-in's switch list (30016) has come
        assertTrue(AppRun.until(() -> ServiceManager.get(ServiceProvider.class).getAppSession()
                .hasPermission(Common.OnOffType.MIWO_WEALTH.getNumber()), 5000));
        AppRun.meTab().findViewById(R.id.user_info_root).performClick();
        MyZoneActivity zone = AppRun.next(MyZoneActivity.class);
        boolean wealthShown = AppRun.until(() -> zone.findViewById(R.id.wealth_view).isShown(), 5000);
        assertTrue("the wealth view" + (wealthShown ? "" : AppRun.dump()), wealthShown);
        assertEquals(String.valueOf(me.money), ((TextView) zone.findViewById(R.id.tv_wealth_gold)).getText().toString());
        MedalPanel effects = GiftPanelTest.find(zone.getWindow().getDecorView(), MedalPanel.class);
        GridView medals = effects.findViewById(R.id.gv_medal);
        assertTrue("my medal", AppRun.until(() -> medals.isShown() && medals.getCount() == 1, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.picture(new File("target/pic/EffectsBag-zone"));
        // my effects pushed again (300103) with the taillight alone: the medal leaves the panel
        GameMessages.PlayerEffectsReply mine = new GameMessages.PlayerEffectsReply();
        mine.playerId = me.id;
        mine.effect = new GameMessages.AssetItem[]{new GameMessages.AssetItem()};
        mine.effect[0].id = 1;
        synchronized (server.state) {
            mine.effect[0].endTime = me.effects.get(1);
        }
        assertTrue(server.push(me.id, 300103, mine));
        assertTrue("the medal is gone", AppRun.until(() -> medals.getCount() == 0, 5000));

        effects.performClick();
        TaillightDetailActivity lights = AppRun.next(TaillightDetailActivity.class);
        RecyclerView rows = lights.findViewById(R.id.rv_data);
        assertTrue("my taillight", AppRun.until(() -> rows.getChildCount() == 1, 5000));
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_taillight_name);
        assertEquals("Taillight", name.getText().toString());
        View icon = rows.getChildAt(0).findViewById(R.id.iv_taillight);
        int want = StubServer.colour("/resources/effect/1.png"); // the served icon's colour, near enough after decoding
        assertTrue("its icon", AppRun.until(() -> Math.abs(Color.red(RoomTools.middle(icon)) - Color.red(want)) + Math.abs(Color.green(RoomTools.middle(icon))
                - Color.green(want)) + Math.abs(Color.blue(RoomTools.middle(icon)) - Color.blue(want)) < 24, 5000));
        assertTrue("its name apart from its date", name.getLeft() + name.getTotalPaddingLeft() + name.getLayout().getLineRight(0)
                < rows.getChildAt(0).findViewById(R.id.tv_time).getLeft());
        AppRun.picture(new File("target/pic/EffectsBag-taillights"));

        // in my room, the gift panel's bag tab
        long roomId;
        synchronized (server.state) {
            roomId = server.state.roomOf(me).id;
        }
        State.Account her = RoomTools.seat(server.state.rooms.get(roomId), 1, "8613558000012");
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        RoomActivity room = AppRun.next(RoomActivity.class);
        InRoomTest.answerMicNotice();
        View button = room.findViewById(com.dream.toffee.modules.room.R.id.ibt_gift_icon);
        assertTrue(AppRun.until(button::isShown, 8000));
        button.performClick();
        GiftDisplayView panel = GiftPanelTest.find(room.getWindow().getDecorView(), GiftDisplayView.class);
        assertTrue(AppRun.until(panel::isShown, 3000));
        ViewGroup tabs = panel.findViewById(R.id.llt_tab_view);
        assertTrue(AppRun.until(() -> tabs.getChildCount() == 2, 3000));
        assertEquals("Bag", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue("the bag's gifts, each once: five hearts, one crown", AppRun.until(() -> {
            GridView bag = bagGrid(room);
            return bag != null && bag.isShown() && bag.getCount() == 2 && bag.getChildCount() == 2 && "x5 x1".equals(count(bag, 0) + " " + count(bag, 1))
                    && ((GiftsBean) bag.getItemAtPosition(0)).getGiftId() == 2 && ((GiftsBean) bag.getItemAtPosition(1)).getGiftId() == 3;
        }, 5000));
        // the wallet: the balance the server keeps
        TextView gold = panel.findViewById(R.id.tv_gift_golds);
        assertTrue(AppRun.until(() -> gold.getText().toString().equals(String.valueOf(me.money)), 5000));

        // a heart sent from the bag to the player on chair 1: its cell shows the server's count right after
        RecyclerView receivers = panel.findViewById(R.id.receiver_list);
        assertTrue("the player on the chair is offered", AppRun.until(() -> receivers.getChildCount() == 1, 3000));
        receivers.getChildAt(0).performClick();
        InRoomTest.tap(bagGrid(room), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel takes no send within 300 ms of a tap
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the heart is sent", AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(her.received.get(2)) && Integer.valueOf(4).equals(me.bag.get(2));
            }
        }, 5000));
        assertTrue("the bag's count after the send", AppRun.until(() -> "x4".equals(count(bagGrid(room), 0)), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.picture(new File("target/pic/EffectsBag-bag"));
    }

    /** The bag tab's grid: the page of the classify the server marks as the bag (id 2). */
    public static GridView bagGrid(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftNormalDisplayFragment && f.getArguments().getInt("ARG_CLASSIFY_ID") == 2 && f.getView() != null) {
                return GiftPanelTest.find(f.getView(), GridView.class);
            }
        }
        return null;
    }

    /** The count on the grid's cell at i. */
    public static String count(GridView grid, int i) {
        return ((TextView) GiftPanelTest.find(grid.getChildAt(i), GiftItemView.class).findViewById(R.id.flower_num)).getText().toString();
    }
}
