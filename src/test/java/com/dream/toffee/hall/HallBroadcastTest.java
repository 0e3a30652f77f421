package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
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
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.modules.hall.R;

import org.junit.Test;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.dream.toffee.gift.EffectsBagTest;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.gift.ui.display.GiftDisplayView;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.RoomActivity;
import app.proto2.ProtoMessages5;
import java.io.File;
import java.io.IOException;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.proto2.RoomProtos2;
import java.util.ArrayList;

import stub.server.State;
import stub.server.StubServer;

/** A "make friends" broadcast sent from the room's dialog carries the room and is listed in the dialog and from the hall, with a headline bought from its other tab, whose text shows on the broadcast screen; another player's broadcast shows at once in the hall's module and on top of the open list; a headline beyond the gold is refused. A newcomer gift is claimed once and lands in the bag (the pushes to the hall: HallPushTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallBroadcastTest {
    private final StubServer server = AppRun.server();

    @org.junit.After
    public void closeScreens() {
        new HallBrowseTest().closeScreens();
    }

    /** The last window's view with this id; a popup (a sub-window, as the room's recharge tip) lies on its screen's window, under a dialog opened before it came. */
    private static View inTopWindow(int id) {
        List<View> windows = AppRun.windows();
        windows.removeIf(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                && ((WindowManager.LayoutParams) w.getLayoutParams()).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW);
        return windows.get(windows.size() - 1).findViewById(id);
    }

    @Test
    public void broadcastSentFromTheRoomIsListedInTheHall() throws Exception {
        long partyRoom;
        State.Account owner;
        synchronized (server.state) {
            owner = server.state.newAccount("8613530000111");
            server.state.roomOf(owner).name = "Party Room";
            partyRoom = server.state.roomOf(owner).id;
            server.state.rooms.get(partyRoom).members.add(owner.id);
            // an earlier broadcast of the room's owner
            app.proto2.BroadcastProtos.BroadcastInfo earlier = new app.proto2.BroadcastProtos.BroadcastInfo();
            earlier.broadcastContent = "Earlier words";
            earlier.playerId = owner.id;
            earlier.roomId = partyRoom;
            server.state.broadcasts.add(earlier);
        }
        HallActivity hall = HallBrowseTest.hall("13530000101");
        // a room card opens its room
        assertTrue(AppRun.until(() -> HallListsTest.withText(hall.getWindow().getDecorView(), "Party Room") != null, 8000));
        ((View) HallListsTest.withText(hall.getWindow().getDecorView(), "Party Room").getParent()).performClick();
        RoomActivity room = HallBrowseTest.next(RoomActivity.class);
        assertTrue(AppRun.until(() -> room.findViewById(com.dream.toffee.modules.room.R.id.ibt_broadcast).isShown(), 8000));
        // the app's activity callbacks sit on the first test's Application: the room is the top screen
        BaseApp.gStack.setCurrentActivity(room);
        InRoomTest.answerMicNotice();
        room.findViewById(com.dream.toffee.modules.room.R.id.ibt_broadcast).performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> inTopWindow(R.id.friend_text_broadcast_input_et) != null, 5000));
        TextView words = (TextView) inTopWindow(R.id.friend_text_broadcast_input_et);
        // a blank one is not sent
        words.setText("   ");
        inTopWindow(R.id.friend_text_broadcast_send_bt).performClick();
        Events events = new Events();
        words.setText("  Anyone up for karaoke? ");
        inTopWindow(R.id.friend_text_broadcast_send_bt).performClick();
        events.await(BroadcastHolder.IntPairBean.class);
        events.close();
        synchronized (server.state) {
            assertTrue(server.state.broadcasts.stream().noneMatch(b -> b.broadcastContent.trim().isEmpty()));
            assertEquals("Anyone up for karaoke?", server.state.broadcasts.get(server.state.broadcasts.size() - 1).broadcastContent);
            assertEquals("the broadcast carries the sender's room", partyRoom, server.state.broadcasts.get(server.state.broadcasts.size() - 1).roomId);
        }
        assertTrue("the dialog lists it", AppRun.until(() -> HallListsTest.withText(inTopWindow(R.id.friend_broadcast_listview), "Anyone up for karaoke?") != null, 5000));
        AppRun.picture(new File("target/pic/HallBroadcast-send"));
        // the dialog's headline tab: a headline bought with gold shows on the broadcast screen
        long me = ServiceManager.get(com.galdador.xhx.serviceapi.user.UserComponent.class).getUserSession().getAsset().getId();
        long gold;
        synchronized (server.state) {
            gold = server.state.accounts.get(me).money;
        }
        View tab = HallListsTest.withText(inTopWindow(R.id.friend_broadcast_listview).getRootView(), room.getString(R.string.hall_broadcast_send_title_top));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> inTopWindow(R.id.btnSendHeadline) != null && inTopWindow(R.id.btnSendHeadline).isShown(), 5000));
        ((TextView) inTopWindow(R.id.editText)).setText("Big party tonight");
        inTopWindow(R.id.btnSendHeadline).performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.headline != null && "Big party tonight".equals(server.state.headline.content);
            }
        }, 5000));
        synchronized (server.state) {
            assertEquals(gold - server.state.headline.gold, server.state.accounts.get(me).money);
        }
        // the dialog's close bar, then the hall's broadcast module: its button opens the broadcast list
        AppRun.windows().stream().map(w -> w.<View>findViewById(R.id.vTopTab)).filter(v -> v != null).forEach(View::performClick);
        assertTrue(AppRun.until(() -> inTopWindow(R.id.vTopTab) == null, 5000));
        HallActivity again = HallBrowseTest.open(HallActivity.class, null);
        assertTrue(AppRun.until(() -> HallListsTest.withText(again.getWindow().getDecorView(), "Broadcasts") != null, 8000));
        // the room's owner broadcasts while the hall is on top: the hall's module shows it with the room's count
        BaseApp.gStack.setCurrentActivity(again);
        assertTrue(said(owner, "Who sings next?"));
        assertTrue(AppRun.dump(), AppRun.until(() -> online(partyRoom).equals(HallListsTest.beside(again.getWindow().getDecorView(), "Who sings next?", R.id.tvRoomPlayerCount)), 8000));
        AppRun.picture(new File("target/pic/HallBroadcast-hall-push"));
        View label = null;
        for (View v = HallListsTest.withText(again.getWindow().getDecorView(), "Broadcasts"); label == null; v = (View) v.getParent()) {
            label = v.findViewById(R.id.hall_card_label_iv);
        }
        label.performClick();
        BroadcastActivity list = HallBrowseTest.next(BroadcastActivity.class);
        assertTrue(AppRun.dump(), HallBrowseTest.shows(list, "Anyone up for karaoke?") && AppRun.until(() -> HallBrowseTest.texts(list.getWindow().getDecorView()).contains("Big party tonight"), 8000));
        // newest first, each with its room's online count
        String rows = HallBrowseTest.texts(list.getWindow().getDecorView());
        assertTrue(rows, rows.indexOf("Anyone up for karaoke?") < rows.indexOf("Earlier words"));
        synchronized (server.state) {
            assertTrue(AppRun.dump(), AppRun.dump().contains("#tvRoomPlayerCount \"" + server.state.rooms.get(partyRoom).members.size() + "\""));
        }
        AppRun.picture(new File("target/pic/HallBroadcast-list"));
        // one more while the page is open goes on top, with the room's count
        assertTrue(said(owner, "Last song tonight"));
        assertTrue(AppRun.dump(), AppRun.until(() -> HallBrowseTest.texts(list.getWindow().getDecorView()).indexOf("Last song tonight") >= 0
                && online(partyRoom).equals(HallListsTest.beside(list.getWindow().getDecorView(), "Last song tonight", R.id.tvRoomPlayerCount)), 8000));
        rows = HallBrowseTest.texts(list.getWindow().getDecorView());
        assertTrue(rows, rows.indexOf("Last song tonight") < rows.indexOf("Anyone up for karaoke?"));
        AppRun.picture(new File("target/pic/HallBroadcast-page-push"));
    }

    /** Another player's broadcast, sent as their broadcast dialog sends it. */
    private static boolean said(State.Account player, String words) throws Exception {
        app.proto2.BroadcastProtos.MediaItem item = new app.proto2.BroadcastProtos.MediaItem();
        item.content = words;
        return com.dream.toffee.plugin.RoomTools.as(player, "ProtocolCommand.UserSpeakCommand", item);
    }

    /** The room's online count as the server has it. */
    private String online(long room) {
        synchronized (server.state) {
            return String.valueOf(server.state.rooms.get(room).members.size());
        }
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
    public void newcomerClaimsTodaysGiftOnce() throws IOException {
        HallActivity hall = HallBrowseTest.hall("13530000105");
        long me = ServiceManager.get(com.galdador.xhx.serviceapi.user.UserComponent.class).getUserSession().getAsset().getId();
        // after log-in the hall pops the newcomer dialog on the sign-up day's gift, a second after it opens
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(AppRun.dump(), AppRun.until(() -> hall.getSupportFragmentManager().findFragmentByTag("AwardNewcomerDialog") != null, 8000));
        AwardNewcomerDialog award = (AwardNewcomerDialog) hall.getSupportFragmentManager().findFragmentByTag("AwardNewcomerDialog");
        assertTrue(AppRun.until(() -> award.getDialog() != null && award.getDialog().isShowing(), 5000));
        assertTrue(award.getDialog().findViewById(R.id.actionBtn).isEnabled());
        AppRun.picture(new File("target/pic/HallBroadcast-newcomer"));
        Events events = new Events();
        award.getDialog().findViewById(R.id.actionBtn).performClick();
        assertTrue(events.await(BagData.BagItem.class).enabled);
        int gift;
        synchronized (server.state) {
            assertEquals(java.util.Collections.singleton(1), server.state.accounts.get(me).newUserGifts);
            // the day's gift as the gift config lists it (the server's first gift, one of it)
            gift = server.state.gifts.keySet().iterator().next();
            assertEquals(java.util.Collections.singletonMap(gift, 1), server.state.accounts.get(me).bag);
        }
        // a second claim of the day's gift is refused
        events.clear();
        ServiceManager.get(BagService.class).GetNewUserReward(1);
        assertFalse(events.await(BagData.BagItem.class).enabled);
        events.close();
        synchronized (server.state) {
            assertEquals(1, server.state.accounts.get(me).newUserGifts.size());
        }
        // the hall's newcomer entry opens it again
        hall.findViewById(R.id.img_new_user).performClick();
        assertTrue(AppRun.until(() -> hall.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AwardNewcomerDialog && f != award), 5000));
        // the bag: in the player's room, the gift panel's bag tab lists the day's gift
        long roomId;
        synchronized (server.state) {
            roomId = server.state.roomOf(server.state.accounts.get(me)).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        RoomActivity room = HallBrowseTest.next(RoomActivity.class);
        InRoomTest.answerMicNotice();
        View button = room.findViewById(com.dream.toffee.modules.room.R.id.ibt_gift_icon);
        assertTrue(AppRun.until(button::isShown, 8000));
        button.performClick();
        GiftDisplayView panel = InRoomTest.find(room.getWindow().getDecorView(), GiftDisplayView.class);
        ViewGroup tabs = panel.findViewById(R.id.llt_tab_view);
        assertTrue(AppRun.until(() -> panel.isShown() && tabs.getChildCount() == 2, 5000));
        tabs.getChildAt(1).performClick();
        assertTrue("the day's gift, one of it", AppRun.until(() -> {
            GridView bag = EffectsBagTest.bagGrid(room);
            return bag != null && bag.isShown() && bag.getCount() == 1 && bag.getChildCount() == 1 && "x1".equals(EffectsBagTest.count(bag, 0));
        }, 5000));
        AppRun.picture(new File("target/pic/HallBroadcast-bag"));
    }
}
