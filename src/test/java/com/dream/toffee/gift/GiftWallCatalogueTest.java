package com.dream.toffee.gift;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.dream.toffee.user.ui.mewo.MyZoneActivity;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.State;
import stub.server.StubServer;

/** The gift wall knows a sent gift as soon as the catalogue is in, before any gift list was opened (own class: one log-in a start). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftWallCatalogueTest {
    private final StubServer server = AppRun.server();

    @Test
    public void theWallShowsAGiftBeforeAnyGiftListIsOpened() {
        AppRun.login("13554000003");
        RoomContext rc = AppRun.enterOwnRoom();
        State.Account friend;
        synchronized (server.state) {
            friend = server.state.newAccount("8613554000004");
            server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId()).members.add(friend.id);
        }
        Events events = new Events();
        // only the catalogue has come in: no screen has asked for the gems' list yet
        assertTrue(AppRun.until(() -> ServiceManager.get(GiftService.class).getGiftDataManager().getGiftAt(3) != null, 5000));
        ServiceManager.get(GiftService.class).sendGift(friend.id, 3, 3, "");
        events.await(GiftResult.GiftSpecialResult.class);
        events.close();
        MyZoneActivity zone;
        synchronized (server.state) {
            zone = Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("playerid", friend.id)).setup().get();
        }
        GridView grid = zone.findViewById(R.id.user_gift_grid);
        assertTrue(AppRun.dump(), AppRun.until(() -> grid.isShown() && grid.getChildCount() == 1, 5000));
    }
}
