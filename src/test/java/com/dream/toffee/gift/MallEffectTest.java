package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.shop.api.ShopApi;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.events.CallbackListener;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.score.Score;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto2.ProtoMessages3;
import stub.server.State;
import stub.server.StubServer;

/** J29, J31: goods beyond the balance are refused; bag gifts bought land in the bag; the wallet follows. */
@RunWith(RobolectricTestRunner.class)
public class MallEffectTest {
    private final StubServer server = AppRun.server();
    private State.Account me;
    private State.Account friend;
    private Events events;
    private ProtoMessages3.IntimateInfo shown;
    private Integer refused;

    @Before
    public void intimatePair() {
        long id = AppRun.login("13558000001");
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            me.money = State.START_MONEY;
            friend = server.state.newAccount("8613558000002");
            me.effects.clear();
            me.intimates.put(friend.id, 1);
            friend.intimates.put(me.id, 1);
        }
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void goodsBeyondTheBalanceAreRefused() {
        synchronized (server.state) {
            me.money = 50;
        }
        ServiceManager.get(ShopApi.class).buyGoods(me.id, friend.id, 1, 7, 0, 100, listener());
        assertTrue(AppRun.until(() -> refused != null, 5000));
        synchronized (server.state) {
            assertEquals(50, me.money);
            assertTrue(me.effects.isEmpty());
        }
    }

    @Test
    public void boughtGiftsGoToTheBagAndTheWalletFollows() {
        ServiceManager.get(GiftService.class).buyGift(2, 5);
        assertTrue(AppRun.until(() -> ServiceManager.get(BagService.class).getBagItemNum(2) == 5, 5000));
        assertEquals(State.START_MONEY - 50, events.await(Score.Bonus.class).getBonus());
    }

    private CallbackListener listener() {
        return new CallbackListener() {
            @Override
            public void onResult(int code, String msg) {
                refused = code;
            }

            @Override
            public void onEvent(ProtoMessages3.IntimateInfo data) {
                shown = data;
            }
        };
    }
}
