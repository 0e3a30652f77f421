package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.egg.ui.EggPresenter;
import com.galdador.xhx.serviceapi.bag.BagService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J27: hammers are bought with gold, a ten-hit spends ten hammers for ten prizes drawn by the server. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {
    private final StubServer server = AppRun.server();
    private State.Account me;
    private Events events;
    private EggPresenter egg;
    private BagService bag;

    @Before
    public void inOwnRoom() {
        long id = AppRun.login("13555000001");
        AppRun.enterOwnRoom();
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            me.money = 3000;
            me.bag.clear();
        }
        bag = ServiceManager.get(BagService.class);
        egg = new EggPresenter();
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void hammersBoughtAndSpentForPrizes() {
        egg.buyHammer(10);
        assertTrue(events.await(EggServiceModels.HammerResult.class).isSuccess());
        assertTrue(AppRun.until(() -> egg.getHammerNum() == 10, 5000));
        egg.resetEgg();
        assertTrue(events.await(EggServiceModels.DrawResult.class).isSuccess());
        assertTrue("ten prizes in the bag, no hammer left", AppRun.until(() -> egg.getHammerNum() == 0
                && bag.getBagItemNum(1) + bag.getBagItemNum(2) + bag.getBagItemNum(3) + bag.getBagItemNum(4) == 10, 5000));
        synchronized (server.state) {
            assertEquals(1000, me.money);
        }
    }

    @Test
    public void noHitWithoutHammersNorHammersBeyondTheBalance() {
        egg.resetEgg();
        assertFalse(events.await(EggServiceModels.DrawResult.class).isSuccess());
        egg.buyHammer(20);
        assertFalse(events.await(EggServiceModels.HammerResult.class).isSuccess());
        synchronized (server.state) {
            assertEquals(3000, me.money);
            assertTrue(me.bag.isEmpty());
        }
    }
}
