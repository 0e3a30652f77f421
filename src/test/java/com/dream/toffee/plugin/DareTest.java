package com.dream.toffee.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnolix.oxygen.roomPlugins.DareMgr;
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost;
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.game.nano.GameExt;
import stub.server.State;
import stub.server.StubServer;

/** J35: the host's own question goes into the library and is asked to a player drawn from the chosen seats. */
@RunWith(RobolectricTestRunner.class)
public class DareTest {
    private final StubServer server = AppRun.server();
    private State.Room room;
    private Events events;
    private DareMgr dare;

    @Before
    public void hostInOwnRoom() {
        AppRun.login("13552000001");
        RoomContext rc = AppRun.enterOwnRoom();
        synchronized (server.state) {
            room = server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId());
        }
        dare = ServiceManager.get(RoomPluginsHost.class).getDareMgr();
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    @Test
    public void aLibraryQuestionIsAskedToASeatedPlayer() {
        long friend;
        synchronized (server.state) {
            friend = server.state.newAccount("8613552000002").id;
            room.members.add(friend);
            room.seats[3] = friend;
        }
        dare.addQuestion(1, "Sing a song");
        events.await(QuestionEvents.Pause.class);
        dare.doQuestionsReq(0);
        GameExt.Question[] lib = events.await(QuestionEvents.RoundQuestions.class).getQuestions();
        assertEquals("Sing a song", lib[lib.length - 1].content);

        dare.setPlayers(new int[]{3}, true);
        events.await(GameExt.RoomAskQuestionResultRes.class);
        assertEquals(friend, dare.getQuestionState().getPlayerId());
        assertEquals("Sing a song", dare.getQuestionState().getQuestion());
    }

    @Test
    public void theGameNeedsAPlayerOnTheSeats() {
        dare.setPlayers(new int[]{7, 8}, true);
        events.await(LoginModels.PasswordInfo.class);
        assertNull(events.last(GameExt.RoomAskQuestionResultRes.class));
    }
}
