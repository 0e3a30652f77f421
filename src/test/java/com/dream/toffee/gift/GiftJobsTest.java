package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.R;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.user.ui.mall.UserMallActivity;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/**
 * J25, J30, J31: in another player's room the bottom bar's gift button opens the gift panel; a gift picked there goes to
 * the owner and is paid from the balance the panel shows; a gift beyond the balance brings the recharge prompt, whose
 * button opens the mall with the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    private final StubServer server = AppRun.server();
    private State.Account me;
    private State.Account owner;
    private RoomActivity screen;

    @Before
    public void inAnotherPlayersRoom() {
        long roomId;
        synchronized (server.state) {
            owner = server.state.newAccount("8613300000002");
            roomId = server.state.roomOf(owner).id;
        }
        long id = AppRun.login("13300000001");
        synchronized (server.state) {
            me = server.state.accounts.get(id);
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        // in the room, with its gift list
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && ServiceManager.get(GiftService.class).getGiftListFromRoomId(roomId) != null, 8000));
        // the room's microphone notice, answered as a player would
        if (AppRun.until(() -> dialogWith(R.id.tv_submit) != null, 2000)) {
            dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit).performClick();
        }
    }

    /** Opens the panel from the bottom bar, picks the owner and the gift (the heart costs 10, the rocket 1000). */
    private GiftDisplayView pick(int giftId) {
        screen.findViewById(com.dream.toffee.modules.room.R.id.ibt_gift_icon).performClick();
        GiftDisplayView panel = find(screen.getWindow().getDecorView(), GiftDisplayView.class);
        assertNotNull(panel);
        assertTrue(AppRun.until(panel::isShown, 3000));
        RecyclerView receivers = panel.findViewById(R.id.receiver_list);
        assertTrue("the owner is offered", AppRun.until(() -> receivers.getChildCount() == 1, 3000));
        receivers.getChildAt(0).performClick();
        GridView gifts = find(panel.findViewById(R.id.view_pager), GridView.class);
        assertTrue("the gifts are listed", AppRun.until(() -> gifts.getChildCount() > 0 && gifts.getChildCount() == gifts.getCount(), 3000));
        tap(gifts, giftId);
        return panel;
    }

    @Test
    public void aGiftIsSentFromThePanelAndOneBeyondTheBalanceOffersTheMall() throws Exception {
        GiftDisplayView panel = pick(2);
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return Integer.valueOf(1).equals(owner.received.get(2));
            }
        }, 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 10, me.money);
        }
        TextView gold = panel.findViewById(R.id.tv_gift_golds);
        assertTrue("the panel shows the balance", AppRun.until(() -> gold.getText().toString().equals(String.valueOf(State.START_MONEY - 10)), 5000));
        AppRun.picture(new File("target/pic/J25"));

        // the rocket costs 1000: the recharge prompt, whose button opens the mall
        tap(find(panel.findViewById(R.id.view_pager), GridView.class), 4);
        panel.findViewById(R.id.btn_Send).performClick();
        assertTrue("the recharge prompt", AppRun.until(() -> dialogWith(R.id.tv_positive) != null, 5000));
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 10, me.money);
            assertEquals(null, owner.received.get(4));
        }
        AppRun.picture(new File("target/pic/J25-recharge"));
        dialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserMallActivity.class.getName(), mall.getComponent().getClassName());
        UserMallActivity shop = Robolectric.buildActivity(UserMallActivity.class, mall).setup().get();
        AppRun.until(() -> shop.getWindow().getDecorView().getWidth() > 0, 2000);
        assertEquals(String.valueOf(State.START_MONEY - 10), ((TextView) shop.findViewById(R.id.tv_mall_gold)).getText().toString());
        AppRun.picture(new File("target/pic/J31"));
    }

    /** Taps the gift's cell in the panel's grid. */
    private static void tap(GridView gifts, int giftId) {
        for (int i = 0; i < gifts.getCount(); i++) {
            if (((GiftsBean) gifts.getItemAtPosition(i)).getGiftId() == giftId) {
                gifts.performItemClick(gifts.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no gift " + giftId + " in the panel");
    }

    /** The last dialog on the screen that holds the view. */
    static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    /** The first view of the type in the tree, depth first. */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
