package com.dream.toffee.gift;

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
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/** Test support for the gift jobs: another player's room screen, its gift panel and what the screen shows. */
public abstract class InRoomTest {
    protected final StubServer server = AppRun.server();
    protected State.Account me;
    protected State.Account owner;
    protected RoomActivity screen;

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
        Intent open = AppRun.started(RoomActivity.class);
        screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        // in the room, with its gift list
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && ServiceManager.get(GiftService.class).getGiftListFromRoomId(roomId) != null, 8000));
        answerMicNotice();
    }

    /** Opens the panel from the bottom bar, picks the owner and the gift (the heart costs 10, the rocket 1000). */
    protected GiftDisplayView pick(int giftId) {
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

    /** The first shown text view with the text, depth first. */
    static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the gift's cell in the panel's grid. */
    static void tap(GridView gifts, int giftId) {
        for (int i = 0; i < gifts.getCount(); i++) {
            if (((GiftsBean) gifts.getItemAtPosition(i)).getGiftId() == giftId) {
                gifts.performItemClick(gifts.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no gift " + giftId + " in the panel");
    }

    /** Whether the app's toast with the text has shown. */
    public static boolean toasted(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && text.contentEquals(((TextView) t.getView().findViewById(R.id.textView1)).getText()));
    }

    /** The room's microphone notice, answered as a player would, where it comes up. */
    public static void answerMicNotice() {
        if (AppRun.until(() -> dialogWith(R.id.tv_submit) != null, 2000)) {
            dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit).performClick();
        }
    }

    /** The last dialog on the screen that holds the view. */
    public static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    /** The first view of the type in the tree, depth first. */
    public static <T> T find(View v, Class<T> type) {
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
