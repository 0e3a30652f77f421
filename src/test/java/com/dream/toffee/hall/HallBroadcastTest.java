package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dream.toffee.activitys.award.AwardNewcomerDialog;
import com.galdador.xhx.serviceapi.bag.BagData;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.hall.broadcast.BroadcastActivity;
import com.dream.toffee.hall.friend.text.FriendTextBroadcastFragment;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.hall.yule.guide.HallGuideDialogFragment;
import com.dream.toffee.modules.hall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.proto2.RoomProtos2;
import java.util.ArrayList;

import stub.server.State;
import stub.server.StubServer;

/** J14: a "make friends" broadcast and a bought headline show on the broadcast screen; a headline beyond the gold is refused. J16: the room guide shows its room's host and greeting; a newcomer gift is claimed once. */
@RunWith(RobolectricTestRunner.class)
public class HallBroadcastTest {
    private final StubServer server = AppRun.server();

    private static void openBroadcasts() {
        Robolectric.buildActivity(BroadcastActivity.class).setup();
    }

    @Test
    public void sentBroadcastIsListed() {
        AppRun.login("13530000101");
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        FriendTextBroadcastFragment send = new FriendTextBroadcastFragment();
        hall.getSupportFragmentManager().beginTransaction().add(android.R.id.content, send).commitNow();
        Events events = new Events();
        // the screen sends the text without its leading and trailing blanks
        ((TextView) send.getView().findViewById(R.id.friend_text_broadcast_input_et)).setText("  Anyone up for karaoke? ");
        send.getView().findViewById(R.id.friend_text_broadcast_send_bt).performClick();
        events.await(BroadcastHolder.IntPairBean.class);
        events.close();
        openBroadcasts();
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Anyone up for karaoke?\""), 8000));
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

    @Test
    public void guideShowsItsRoomUntilGo() {
        State.Room room;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.newAccount("8613530000151"));
        }
        AppRun.login("13530000104");
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        // the app's activity callbacks sit on the first test's Application: the hall is the top screen
        BaseApp.gStack.setCurrentActivity(hall);
        RoomProtos2.RoomChairEvent guide = new RoomProtos2.RoomChairEvent();
        guide.roomId = room.id;
        guide.receiveContent = "Come and sing";
        guide.chair = new RoomProtos2.ChairGuide();
        guide.chair.chairName = "Guide Host";
        HallGuideDialogFragment dialog = HallGuideDialogFragment.newInstance();
        dialog.showGuide(guide);
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("Guide Host") && AppRun.dump().contains("Come and sing"), 5000));
        dialog.getDialog().findViewById(R.id.hall_guide_go_tv).performClick();
        assertTrue(AppRun.until(() -> !dialog.isAdded(), 5000));
    }

    @Test
    public void newcomerClaimsTodaysGiftOnce() {
        long me = AppRun.login("13530000105");
        HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
        // on the sign-up day the dialog opens on the day-1 gift
        AwardNewcomerDialog award = AwardNewcomerDialog.newInstance(System.currentTimeMillis(), new ArrayList<>());
        hall.getSupportFragmentManager().beginTransaction().add(award, "award").commitNow();
        Events events = new Events();
        award.getDialog().findViewById(R.id.actionBtn).performClick();
        assertTrue(events.await(BagData.BagItem.class).enabled);
        synchronized (server.state) {
            assertTrue(server.state.accounts.get(me).newUserGifts.contains(1));
        }
        events.clear();
        ServiceManager.get(BagService.class).GetNewUserReward(1);
        assertFalse(events.await(BagData.BagItem.class).enabled);
        events.close();
    }
}
