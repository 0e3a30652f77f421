package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.serviceapi.hall.HallService;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.hall.broadcast.BroadcastFragment;
import com.dream.toffee.hall.hall.HallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J14: a "make friends" broadcast and a bought headline show on the broadcast screen; a headline beyond the gold is refused. */
@RunWith(RobolectricTestRunner.class)
public class HallBroadcastTest {
    private final StubServer server = AppRun.server();

    private static void openBroadcasts() {
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        hall.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BroadcastFragment()).commitNow();
    }

    @Test
    public void sentBroadcastIsListed() {
        AppRun.login("13530000101");
        Events events = new Events();
        ServiceManager.get(HallService.class).getHallManager().onItemClick("Anyone up for karaoke?", 0);
        events.await(BroadcastHolder.IntPairBean.class);
        events.close();
        openBroadcasts();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Anyone up for karaoke?"), 8000));
    }

    @Test
    public void boughtHeadlineIsShownAndPaid() {
        long me = AppRun.login("13530000102");
        long before;
        synchronized (server.state) {
            before = server.state.accounts.get(me).money;
        }
        new com.dream.toffee.hall.friend.top.HeadlinePresenter().sendHeadline("Big party tonight", 50);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.headline != null;
            }
        }, 5000));
        synchronized (server.state) {
            assertEquals(before - 50, server.state.accounts.get(me).money);
        }
        openBroadcasts();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Big party tonight"), 8000));
    }

    @Test
    public void headlineBeyondTheGoldIsRefused() {
        long me = AppRun.login("13530000103");
        synchronized (server.state) {
            server.state.accounts.get(me).money = 30;
            server.state.headline = null;
        }
        Events events = new Events();
        new com.dream.toffee.hall.friend.top.HeadlinePresenter().sendHeadline("Too dear", 40);
        events.await(BroadcastHolder.StringHolder.class);
        events.close();
        synchronized (server.state) {
            assertNull(server.state.headline);
            assertEquals(30, server.state.accounts.get(me).money);
        }
    }
}
