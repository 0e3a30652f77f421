package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto2.RoomProtos2;

/** J33: the host starts a lucky draw, players sign up once, the host draws and publishes the winner. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    @Test
    public void drawFromStartToWinner() {
        LuckyDrawService draw = ServiceManager.get(LuckyDrawService.class);
        long me = AppRun.login("13200000001");
        AppRun.enterOwnRoom();
        Events events = new Events();

        draw.luckyDrawStart(1, new RoomProtos2.OptionItem[0]);
        draw.luckyDrawSignUp();
        assertEquals(1, events.await(RoomEvents.ParticipatorCountEvent.class).response.participatorCount);
        events.clear();
        draw.luckyDrawSignUp();
        assertTrue("a second sign-up is refused", AppRun.until(() -> events.last(LoginModels.PasswordInfo.class) != null
                && !"报名成功".equals(events.last(LoginModels.PasswordInfo.class).getMessage()), 5000));

        draw.luckyDrawMakeResult();
        assertEquals(me, events.await(RoomEvents.PlayersEndTimeEvent.class).response.players[0].id);
        draw.luckyDrawEnd(2);
        assertEquals(me, events.await(RoomEvents.WinnersEvent.class).response.winners[0].id);
        events.close();
    }
}
