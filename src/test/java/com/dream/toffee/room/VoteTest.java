package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.plugin.vote.VoteDialogManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.galdador.xhx.serviceapi.vote.VoteApi;
import com.galdador.xhx.serviceapi.vote.VoteBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.proto2.RoomProtos2;

/** J32: the host starts a vote on the seated players, votes once, and publishes it from the vote dialog. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Test
    public void startVotePublish() {
        long me = AppRun.login("13511000001");
        RoomContext rc = AppRun.enterOwnRoom();
        Events events = new Events();
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 1);
        events.await(RoomEvents.SitChairSuccess.class);
        VoteApi vote = ServiceManager.get(VoteApi.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VoteDialogManager dialog = new VoteDialogManager(screen);

        vote.startVote("who sings", 60, new long[]{me});
        RoomProtos2.VoteReply started = events.await(VoteBeans.VoteResult.class).getResult();
        assertEquals(1, started.ret);
        assertEquals(me, started.playerId);
        assertTrue(rc.getRoomSession().getVote().isOpen());
        vote.startVote("again", 60, new long[]{me});
        assertEquals("请投票结束后再发起", events.await(LoginModels.PasswordInfo.class).getMessage());

        dialog.showVoteDialog();
        vote.vote(me);
        assertTrue(events.await(VoteBeans.VoteState.class).getFlag());
        events.clear();
        vote.vote(me);
        assertFalse("a second vote is refused", events.await(VoteBeans.VoteState.class).getFlag());

        EventBus.post(new BroadcastHolder.EmptyHolderI());
        AppRun.until(() -> true, 200);
        TextView button = (TextView) AppRun.windows().get(AppRun.windows().size() - 1).findViewById(R.id.tv_vote);
        assertEquals(screen.getString(R.string.vote_result_button), button.getText().toString());
        button.performClick();
        RoomProtos2.VoteOption[] result = events.await(VoteBeans.VoteOptionsHolder.class).getOptions();
        assertEquals(me, result[0].playerId);
        assertEquals(1, result[0].vote);
        assertTrue(rc.getRoomSession().getVote().isEnded());
        dialog.unregisterEventBus();
        events.close();
    }
}
