package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dalvenix.core.service.ServiceManager;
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
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J26: a gift sent shows on the receiver's gift wall (the gift records, from the gift panel: GiftNoticeTest). */
@RunWith(RobolectricTestRunner.class)
public class GiftWallBillTest {
    private final StubServer server = AppRun.server();
    private State.Account friend;
    private Events events;
    private Boolean hasWall;

    @Before
    public void twoPlayersInARoom() {
        AppRun.login("13554000001");
        RoomContext rc = AppRun.enterOwnRoom();
        synchronized (server.state) {
            friend = server.state.newAccount("8613554000002");
            server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId()).members.add(friend.id);
        }
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void aSentGiftShowsOnTheWall() {
        // the gift wall looks gifts up in the gems' list (the crown is one)
        assertTrue(AppRun.until(() -> !ServiceManager.get(GiftService.class).getGiftDataManager().getGiftList().isEmpty(), 5000));
        ServiceManager.get(GiftService.class).sendGift(friend.id, 3, 3, "");
        events.await(GiftResult.GiftSpecialResult.class);
        GiftWallPresenter wall = wall(friend.id);
        wall.loadGiftWall(friend.id);
        assertTrue(AppRun.until(() -> Boolean.TRUE.equals(hasWall), 5000));
        assertEquals(3, wall.getGiftWall2().get(0).getGiftId());
        assertEquals(3, wall.getGiftWall2().get(0).getAmount());
    }

    @Test
    public void noWallForAnUnknownPlayer() {
        wall(-5).loadGiftWall(-5);
        assertTrue(AppRun.until(() -> hasWall != null, 5000));
        assertFalse(hasWall);
    }

    private GiftWallPresenter wall(long playerId) {
        GiftWallPresenter wall = new GiftWallPresenter();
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
