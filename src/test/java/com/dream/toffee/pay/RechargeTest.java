package com.dream.toffee.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.calnolix.oxygen.pay.PayProvider;
import com.calnolix.oxygen.pay.event.PayEvent;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J30: a recharge creates the order on the server; the pay stand-in answers unpaid, so no gold is added. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private final StubServer server = AppRun.server();

    @Test
    public void rechargeStaysUnpaid() {
        long me = AppRun.login("12300000001");
        Events events = new Events();
        ServiceManager.get(PayProvider.class).getPayCtrl().payAlipay(7, String.valueOf(me), "100");
        PayEvent result = events.await(PayEvent.class);
        events.close();
        assertEquals(7, result.getId());
        assertFalse(result.isSuccess());
        synchronized (server.state) {
            assertNotNull("the order reached the server", server.state.orders.get("7"));
            assertEquals(State.START_MONEY, server.state.accounts.get(me).money);
        }
    }
}
