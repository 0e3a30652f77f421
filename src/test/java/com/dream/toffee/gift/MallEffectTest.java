/*
 * Checks that a purchase the account cannot pay for leaves the stub server's state as it was. The
 * @Before step logs in, resets the account's money and effects, and makes it and a new friend
 * intimate with each other. The test then lowers the money to 50, sends buyGoods through ShopApi
 * and waits for the listener's result code before reading money and effects under server.state's
 * lock.
 */
package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.shop.api.ShopApi;
import com.galdador.xhx.serviceapi.events.CallbackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto2.ProtoMessages3;
import stub.server.State;
import stub.server.StubServer;

/** Goods beyond the balance are refused, and nothing is taken or given. */
@RunWith(RobolectricTestRunner.class)
public class MallEffectTest {
    private final StubServer server = AppRun.server();
    private State.Account me;
    private State.Account friend;
    private ProtoMessages3.IntimateInfo shown;
    /**
     * Null until onResult runs, so a non-null value is what the wait in the test watches for.
     */
    private Integer refused;

    @Before
    public void intimatePair() {
        long id = AppRun.login("13558000001");
        // server.state is shared with the stub server, so every read or write here holds its
        // monitor.
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            me.money = State.START_MONEY;
            friend = server.state.newAccount("8613558000002");
            me.effects.clear();
            // Each side gets the other's id mapped to 1, so the pair is intimate both ways.
            me.intimates.put(friend.id, 1);
            friend.intimates.put(me.id, 1);
        }
    }

    @Test
    public void goodsBeyondTheBalanceAreRefused() {
        synchronized (server.state) {
            me.money = 50;
        }
        ServiceManager.get(ShopApi.class).buyGoods(me.id, friend.id, 1, 7, 0, 100, listener());
        // Polls up to 5000 ms; any result code ends the wait, so the checks below decide whether
        // the purchase was refused.
        assertTrue(AppRun.until(() -> refused != null, 5000));
        synchronized (server.state) {
            assertEquals(50, me.money);
            assertTrue(me.effects.isEmpty());
        }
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
