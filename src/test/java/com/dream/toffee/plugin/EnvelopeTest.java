package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnolix.oxygen.roomPlugins.BubbleMgr;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto2.RedEnvelopeProto;
import stub.server.State;
import stub.server.StubServer;

/** J36: a room red envelope takes its sum from the sender, each opener gets a share once, the rest goes back on cancel. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    private final StubServer server = AppRun.server();
    private State.Account me;
    private Events events;
    private BubbleMgr bubbles;

    @Before
    public void inOwnRoom() {
        long id = AppRun.login("13553000001");
        AppRun.enterOwnRoom();
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            me.money = State.START_MONEY;
        }
        bubbles = ServiceManager.get(RoomPluginsHost.class).getBubbleMgr();
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void theSumSplitsAndEachOpensOnce() {
        bubbles.apply(3, 10, "hi", 5, 0, 0, 0, 1, 0L);
        String id = events.await(RedEnvelopeProto.RedEnvelopeResponse.class).redEnvelope.redEnvelopeId;
        events.await(GameUiEvents.FlagEvent.class);
        bubbles.onOpenBubble(0, id);
        assertEquals(10, events.await(GameUiEvents.RedEnvelopeLuckyOpen.class).getLuckyInfo().gold);

        bubbles.setText(id);
        assertFalse("a second open is refused", events.await(GameUiEvents.ResponseEvent.class).getResponse().canOpen);
        bubbles.cancelBubble();
        AppRun.until(() -> events.last(RedEnvelopeProto.RedEnvelopeResponse.class).type == 0, 5000);
        synchronized (server.state) {
            assertEquals("paid 30, opened 10, 20 back", State.START_MONEY, me.money);
        }
    }

    @Test
    public void anEnvelopeBeyondTheBalanceIsRefused() {
        bubbles.apply(10, 200, "hi", 5, 0, 0, 0, 1, 0L);
        events.await(UserModels.EmptyHolderA.class);
        synchronized (server.state) {
            assertEquals(State.START_MONEY, me.money);
        }
    }
}
