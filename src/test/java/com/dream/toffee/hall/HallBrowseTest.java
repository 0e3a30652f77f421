package com.dream.toffee.hall;

import static org.junit.Assert.assertTrue;

import com.dream.toffee.AppRun;
import com.dream.toffee.hall.hall.HallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J10: the hall's home page shows the rooms the server has, as cards. */
@RunWith(RobolectricTestRunner.class)
public class HallBrowseTest {
    private final StubServer server = AppRun.server();

    @Test
    public void homePageShowsTheServersRooms() {
        synchronized (server.state) {
            State.Account owner = server.state.newAccount("8612900000002");
            State.Room room = server.state.roomOf(owner);
            room.name = "Evening Songs";
            room.members.add(owner.id);
        }
        AppRun.login("12900000001");
        Robolectric.buildActivity(HallActivity.class).setup();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Evening Songs"), 8000));
    }
}
