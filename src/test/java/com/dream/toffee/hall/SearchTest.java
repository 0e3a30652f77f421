package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.serviceapi.hall.HallService;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.serviceapi.hall.event.SearchHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.State;
import stub.server.StubServer;

/** J12: searching rooms by a part of their name finds those rooms and no other. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final StubServer server = AppRun.server();

    @Test
    public void roomsAreFoundByName() {
        synchronized (server.state) {
            server.state.roomOf(server.state.newAccount("8612500000002")).name = "Jazz Corner";
            server.state.roomOf(server.state.newAccount("8612500000003")).name = "Rock Hall";
        }
        AppRun.login("12500000001");
        Events events = new Events();
        ServiceManager.get(HallService.class).getSearchManager().onPosition("Jazz", 0);
        SearchHolder.HallItemsHolder found = events.await(SearchHolder.HallItemsHolder.class);
        events.close();
        assertTrue(found.isLoaded());
        assertEquals(1, found.getItems().size());
        assertEquals("Jazz Corner", found.getItems().get(0).getName());
    }
}
