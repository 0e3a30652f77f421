/*
 * Sends the crown (gift 3) from the logged-in player to a second account added to the same room,
 * opens that account's zone screen and checks that the gift-wall grid shows exactly one cell with
 * the crown's name and a count ending in 3, whose click opens a dialog with its name and price. A
 * second test drives GiftWallPresenter directly through an anonymous callback that reports player
 * id -5 and stores the boolean it gets back. Setup logs in, enters my own room and adds the friend
 * under the server state's lock; each test's Events is closed afterwards.
 */
package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.R;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.user.ui.mewo.presenter.GiftWallPresenter;
import com.dream.toffee.user.ui.mewo.view.GiftWallCallback;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/** A gift sent shows on the receiver's gift wall, whose item shows the gift's details (the gift records, from the gift panel: GiftNoticeTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftWallBillTest {
    private final StubServer server = AppRun.server();
    private State.Account friend;
    private Events events;
    /**
     * Boxed so that null means no answer yet: the second test polls until the callback has set it.
     */
    private Boolean hasWall;

    @Before
    public void twoPlayersInARoom() {
        AppRun.login("13554000001");
        RoomContext rc = AppRun.enterOwnRoom();
        synchronized (server.state) {
            friend = server.state.newAccount("8613554000002");
            // Adding the friend to the room's members puts a receiver in the room the gift is sent
            // from.
            server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId()).members.add(friend.id);
        }
        events = new Events();
    }

    @After
    public void close() {
        // A new Events is made before each test, so each one is closed after it.
        events.close();
    }

    @Test
    public void aSentGiftShowsOnTheWall() throws Exception {
        // the gift wall looks gifts up in the gems' list (the crown is one)
        assertTrue(AppRun.until(() -> !ServiceManager.get(GiftService.class).getGiftDataManager().getGiftList().isEmpty(), 5000));
        ServiceManager.get(GiftService.class).sendGift(friend.id, 3, 3, "");
        // Blocks until the send's result event is posted, so the server has the gift before the
        // zone asks for it.
        events.await(GiftResult.GiftSpecialResult.class);
        // the receiver's zone lists it; a tap on it shows the gift's details
        // the server answers once the screen is laid out, as a device's first layout comes before any answer
        MyZoneActivity zone;
        synchronized (server.state) {
            // setup() runs create, start and resume, so the lock spans the screen's first layout.
            zone = Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", friend.id)).setup().get();
        }
        GridView grid = zone.findViewById(R.id.user_gift_grid);
        // AppRun.dump() is the failure message; one cell is expected, as only one kind of gift was
        // sent.
        assertTrue(AppRun.dump(), AppRun.until(() -> grid.isShown() && grid.getChildCount() == 1, 5000));
        GiftsBean crown = ServiceManager.get(GiftService.class).getGiftDataManager().getGiftById(3);
        assertEquals(crown.getName(), ((TextView) grid.getChildAt(0).findViewById(R.id.gift_name_text)).getText().toString());
        // Only the end is matched, so any prefix on the count text is allowed; three crowns were
        // sent.
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.giftnum_text)).getText().toString().endsWith("3"));
        grid.getChildAt(0).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The name is filled in after the dialog shows, so it is polled, while isShowing must
        // already hold.
        assertTrue(info.isShowing() && AppRun.until(() -> crown.getName().contentEquals(((TextView) info.findViewById(R.id.tv_name)).getText()), 5000));
        // The price is compared as its plain decimal text.
        assertEquals(String.valueOf(crown.getPrice()), ((TextView) info.findViewById(R.id.tv_price)).getText().toString());
        AppRun.picture(new File("target/pic/GiftWallBill-wall"));
    }

    @Test
    public void noWallForAnUnknownPlayer() {
        // No account has id -5; the presenter is asked for the same id its callback reports.
        wall(-5).loadGiftWall(-5);
        assertTrue(AppRun.until(() -> hasWall != null, 5000));
        assertFalse(hasWall);
    }

    private GiftWallPresenter wall(long playerId) {
        GiftWallPresenter wall = new GiftWallPresenter();
        // The callback only stores its answer in hasWall, which the test thread reads by polling.
        wall.attachView(new GiftWallCallback() {
            @Override
            public void setGiftWall(boolean has) {
                hasWall = has;
            }

            @Override
            public long getPlayerId() {
                return playerId;
            }
        });
        return wall;
    }
}
