package com.dream.toffee.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almefen.slash.fish.api.FishViewApi;
import com.almefen.slash.fish.message.FishMessages;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J37: bait is bought with gold and fed to fish on the server; feeding without bait and buying beyond the gold are refused. */
@RunWith(RobolectricTestRunner.class)
public class FishGameTest {
    private final StubServer server = AppRun.server();
    private final Events events = new Events();

    @After
    public void close() {
        events.close();
    }

    private State.Account account(String phone) {
        long id = AppRun.login(phone);
        events.clear();
        synchronized (server.state) {
            return server.state.accounts.get(id);
        }
    }

    @Test
    public void baitIsBoughtAndFed() {
        State.Account me = account("13560000011");
        FishViewApi fish = ServiceManager.get(FishViewApi.class);
        fish.reqBuyBait(5);
        assertEquals(5, events.await(FishMessages.BaitEvent.class).getCount());
        fish.reqFeedFish(new int[]{1, 2}, 2);
        events.await(FishMessages.FeedEvent.class);
        synchronized (server.state) {
            assertEquals(State.START_MONEY - 500, me.money);
            assertEquals(1, me.fishBait);
            assertTrue(server.state.fishRound.bets.containsKey(me.id));
        }
    }

    @Test
    public void feedingWithoutBaitAndBuyingBeyondTheGoldAreRefused() {
        State.Account me = account("13560000012");
        FishViewApi fish = ServiceManager.get(FishViewApi.class);
        fish.reqFeedFish(new int[]{1}, 1);
        assertEquals("not enough bait", events.await(LoginModels.PasswordInfo.class).getMessage());
        events.clear();
        fish.reqBuyBait(11);
        assertEquals("not enough gold", events.await(LoginModels.PasswordInfo.class).getMessage());
        synchronized (server.state) {
            assertEquals(State.START_MONEY, me.money);
            assertEquals(0, me.fishBait);
            assertFalse(server.state.fishRound != null && server.state.fishRound.bets.containsKey(me.id));
        }
        assertEquals(null, events.last(FishMessages.FeedEvent.class));
    }
}
