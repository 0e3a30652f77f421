package com.dream.toffee.im;

import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.FriendShip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J40: following a player puts them in my follows and me in their fans, on the server and in the app's lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private final StubServer server = AppRun.server();

    @Test
    public void followAPlayer() {
        long me = AppRun.login("13100000001");
        State.Account other;
        synchronized (server.state) {
            other = server.state.newAccount("8613100000002");
        }
        Events events = new Events();
        ImProvider im = ServiceManager.get(ImProvider.class);
        im.getIImBasicMgr().getBasicOps().modifyFriendShip(other.id, 1, "", "");
        events.await(FriendShip.FollowChangeEvent.class);
        events.close();
        assertTrue(im.getIImSession().getFansItems().containsKey(other.id));
        synchronized (server.state) {
            assertTrue(server.state.accounts.get(me).friends.contains(other.id));
            assertTrue(other.fans.contains(me));
        }
    }
}
