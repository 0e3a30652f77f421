/*
 * Robolectric UI tests that seed the stub server's state with accounts and rooms, open the hall as
 * a logged-in player through HallBrowseTest, then tap views found by their text and check which
 * screen opens next and what it shows. The helpers withText and beside search the view tree
 * depth-first, returning the first match. tapBanner turns the banner's inner ViewPager to a page
 * and clicks the child laid out at that page. Server state is changed inside
 * synchronized(server.state) blocks, and each test saves a picture under target/pic.
 */
package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.hall.room.HallRoomActivity;
import com.dream.toffee.hall.hall.submore.YuleMoreActivity;
import com.dream.toffee.hall.hall.submore.YuleMoreOrderActivity;
import com.dream.toffee.room.RoomActivity;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.dream.toffee.hall.hall.submore.nearby.YuleNearbyActivity;
import com.dream.toffee.hall.rank.gift.secondLevel.RankGiftSecondLevelActivity;
import com.dream.toffee.modules.hall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

/** A module's "more" list from the hall, and from its banner another hall page (category) and the people nearby by sex; the Gifts tab and one gift's ranking, titled with its name; the hall banner's order page dispatches into the busiest open room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallListsTest {
    /**
     * The stub server from AppRun, whose state holds every account and room these tests seed.
     */
    private final StubServer server = AppRun.server();

    @org.junit.After
    public void closeScreens() {
        // Reuses HallBrowseTest's after-test cleanup for the screens these tests open.
        new HallBrowseTest().closeScreens();
    }

    /**
     * Makes an account with this phone, takes its room and names it, then adds made-up member ids
     * owner.id + 1000 + i; for members = 5 that is owner.id+1000 through owner.id+1004, without
     * the owner. The live room is returned, so callers can set further fields on it.
     */
    private State.Room room(String phone, String name, int members) {
        synchronized (server.state) {
            State.Account owner = server.state.newAccount(phone);
            State.Room room = server.state.roomOf(owner);
            room.name = name;
            for (int i = 0; i < members; i++) {
                room.members.add(owner.id + 1000 + i);
            }
            return room;
        }
    }

    /** The view with this text, or null. */
    static View withText(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches a plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Children are searched in order, so the first match in a depth-first walk wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with this id in the row that shows the text, or null. */
    static String beside(View root, String text, int id) {
        // Climbs from the view showing the text towards root, excluding root, so the nearest
        // ancestor holding the id is the row. The result is null when the text is not found or no
        // such ancestor exists; the id's view is cast to TextView.
        for (View v = withText(root, text); v != null && v != root; v = (View) v.getParent()) {
            if (v.findViewById(id) != null) {
                return ((TextView) v.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void moduleMoreButtonListsItsRooms() throws IOException {
        // One member is enough for the room to be listed on the "New" page.
        room("8613530000011", "Morning Talk", 1);
        HallActivity hall = HallBrowseTest.hall("13530000001");
        // the "New" page's room module: its title row's button opens the module's own list
        assertTrue(AppRun.until(() -> withText(hall.getWindow().getDecorView(), "New") != null, 8000));
        ((ViewPager) hall.findViewById(R.id.hall_view_pager)).setCurrentItem(1);
        assertTrue(AppRun.until(() -> withText(hall.getWindow().getDecorView(), "Morning Talk") != null, 8000));
        View label = null;
        // The card's ancestors are searched until one contains the module's title-row button.
        for (View v = withText(hall.getWindow().getDecorView(), "Morning Talk"); v != null && label == null; v = (View) v.getParent()) {
            label = v.findViewById(R.id.hall_card_label_iv);
        }
        label.performClick();
        // The screen started next must be the module's more list.
        YuleMoreActivity more = HallBrowseTest.next(YuleMoreActivity.class);
        // AppRun.dump() is the failure message, so a failing run prints what was on screen.
        assertTrue(AppRun.dump(), HallBrowseTest.shows(more, "Morning Talk"));
        AppRun.picture(new File("target/pic/HallLists-more"));
    }

    /** Turns the hall's banner to its picture k and taps the picture on show. */
    static void tapBanner(HallActivity hall, int k) {
        assertTrue(AppRun.dump(), AppRun.until(() -> hall.findViewById(R.id.banner) != null, 8000));
        // The banner's first child is taken as the ViewPager of its pictures.
        ViewPager pictures = (ViewPager) ((ViewGroup) hall.findViewById(R.id.banner)).getChildAt(0);
        // Waits until the adapter holds more than k pages, so page k exists.
        assertTrue(AppRun.until(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > k, 8000));
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand back the view it finds.
        View[] shown = new View[1];
        assertTrue(AppRun.until(() -> {
            if (pictures.getCurrentItem() != k) {
                pictures.setCurrentItem(k, false); // again when the hall's banner answer (re)starts the banner at 0
            }
            for (int i = 0; i < pictures.getChildCount(); i++) {
                // Page i sits at left = i * width, so for k = 2 on a 1080-pixel-wide pager the
                // shown child has left 2160.
                if (pictures.getChildAt(i).getLeft() == k * pictures.getWidth()) {
                    shown[0] = pictures.getChildAt(i);
                }
            }
            // Both must hold in the same poll, as the current item can be reset between polls.
            return shown[0] != null && pictures.getCurrentItem() == k;
        }, 3000));
        shown[0].performClick();
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: the banner and the room cards on one screen
    public void categoryBannerShowsItsRooms() throws IOException {
        room("8613530000071", "Category Talk", 1);
        // Banner picture 2 leads to the category page.
        tapBanner(HallBrowseTest.hall("13530000007"), 2);
        HallRoomActivity page = HallBrowseTest.next(HallRoomActivity.class);
        assertTrue(AppRun.dump(), HallBrowseTest.shows(page, "Category Talk"));
        AppRun.picture(new File("target/pic/HallLists-category"));
    }

    @Test
    public void nearbyBannerShowsPeopleBySex() throws IOException {
        synchronized (server.state) {
            State.Account boy = server.state.newAccount("8613530000061");
            boy.name = "Near Boy";
            // Sex 1 and 2 are the two values the filter later tells apart: after the girl option
            // only the sex 2 account stays.
            boy.sex = 1;
            // Only the two "Here" accounts are expected in the list; "Far Away" has no place and
            // must be absent.
            boy.place = "Here";
            // a host in his room, which two are in
            State.Room den = server.state.roomOf(boy);
            den.name = "Boy Den";
            den.members.add(boy.id);
            // Two members, which is the count "2" expected on his row.
            den.members.add(boy.id + 1000);
            // roomId ties him to the den, so his row names that room.
            boy.roomId = den.id;
            State.Account girl = server.state.newAccount("8613530000062");
            girl.name = "Near Girl";
            girl.sex = 2;
            girl.place = "Here";
            server.state.newAccount("8613530000063").name = "Far Away";
        }
        // The location permissions are granted before the nearby page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        // Banner picture 1 leads to the nearby page.
        tapBanner(HallBrowseTest.hall("13530000006"), 1);
        YuleNearbyActivity nearby = HallBrowseTest.next(YuleNearbyActivity.class);
        assertTrue(AppRun.dump(), HallBrowseTest.shows(nearby, "Near Boy") && HallBrowseTest.shows(nearby, "Near Girl"));
        assertFalse(HallBrowseTest.texts(nearby.getWindow().getDecorView()).contains("Far Away"));
        // each row names the room its player is in, with its count; one in no room has no count
        View rows = nearby.getWindow().getDecorView();
        assertEquals(AppRun.dump(), "在【Boy Den】的房间", beside(rows, "Near Boy", R.id.tvPlayerRoomName));
        assertEquals("2", beside(rows, "Near Boy", R.id.tvRoomPlayerCount));
        // The girl has no roomId, so her count view is empty.
        assertEquals("", beside(rows, "Near Girl", R.id.tvRoomPlayerCount));
        AppRun.picture(new File("target/pic/HallLists-nearby-rooms"));
        nearby.findViewById(R.id.nearby_choose_iv).performClick();
        List<View> windows = AppRun.windows();
        // The last window in AppRun.windows() is taken as the filter popup the choose button just
        // opened.
        windows.get(windows.size() - 1).findViewById(R.id.order_girl_tv).performClick();
        // Success means the boy's row has left the list.
        assertTrue(AppRun.dump(), AppRun.until(() -> !HallBrowseTest.texts(nearby.getWindow().getDecorView()).contains("Near Boy"), 8000));
        assertTrue(HallBrowseTest.shows(nearby, "Near Girl"));
        AppRun.picture(new File("target/pic/HallLists-nearby"));
    }

    @Test
    public void giftsTabShowsEachGiftsKingAndItsRanking() throws IOException {
        synchronized (server.state) {
            State.Account top = server.state.newAccount("8613530000082");
            top.name = "Kingston";
            State.Account next = server.state.newAccount("8613530000083");
            next.name = "Fanny";
            // gifts received, as the gift wall counts them
            top.received.put(2, 61);
            next.received.put(2, 50);
        }
        HallActivity hall = HallBrowseTest.hall("13530000008");
        withText(hall.getWindow().getDecorView(), "Gifts").performClick();
        assertTrue(AppRun.dump(), AppRun.until(() -> withText(hall.getWindow().getDecorView(), "Kingston") != null, 8000));
        AppRun.picture(new File("target/pic/HallLists-gifts"));
        View gift = null;
        // Climbs from Kingston's name until an ancestor holds the gift container, or failing that
        // the gift image, and clicks that.
        for (View v = withText(hall.getWindow().getDecorView(), "Kingston"); gift == null; v = (View) v.getParent()) {
            gift = v.findViewById(R.id.rl_gift_container) != null ? v.findViewById(R.id.rl_gift_container) : v.findViewById(R.id.rank_gift_imageview);
        }
        gift.performClick();
        RankGiftSecondLevelActivity page = HallBrowseTest.next(RankGiftSecondLevelActivity.class);
        assertTrue(AppRun.dump(), HallBrowseTest.shows(page, "Fanny"));
        assertTrue("titled with the gift's name", HallBrowseTest.shows(page, "Heart榜"));
        String screen = HallBrowseTest.texts(page.getWindow().getDecorView());
        // In the page's joined text Kingston must appear, and before Fanny.
        assertTrue(screen, screen.indexOf("Kingston") >= 0 && screen.indexOf("Kingston") < screen.indexOf("Fanny"));
        AppRun.picture(new File("target/pic/HallLists-gift"));
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: the banner and the room cards on one screen
    public void bannerOrderPageDispatchesIntoTheBusiestOpenRoom() throws IOException {
        // Quiet Room has 1 member and Busy Room 5, while Locked Room has 9 but a password, so the
        // busiest open room is Busy Room.
        room("8613530000031", "Quiet Room", 1);
        State.Room busy = room("8613530000032", "Busy Room", 5);
        room("8613530000033", "Locked Room", 9).password = "1234";
        HallActivity hall = HallBrowseTest.hall("13530000003");
        long me = ServiceManager.get(UserComponent.class).getUserSession().getAsset().getId();
        // the banner's first picture opens the order page, whose tip opens the dispatch dialog
        tapBanner(hall, 0);
        YuleMoreOrderActivity order = HallBrowseTest.next(YuleMoreOrderActivity.class);
        assertTrue(AppRun.dump(), HallBrowseTest.shows(order, "Busy Room"));
        order.findViewById(R.id.order_dispatch_tip).performClick();
        // The quoted "Voice order" text in the dump shows the dispatch dialog is up.
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Voice order\""), 5000));
        AppRun.picture(new File("target/pic/HallLists-dispatch"));
        List<View> windows = AppRun.windows();
        ViewGroup rows = windows.get(windows.size() - 1).findViewById(R.id.order_send_rv);
        // The third row's bottom must lie within the list's height, so the first three rows fit.
        assertTrue(rows.getChildAt(2).getBottom() <= rows.getHeight());
        // Tapping the second row must seat the player in Busy Room, which the membership poll
        // below confirms.
        rows.getChildAt(1).performClick();
        HallBrowseTest.next(RoomActivity.class);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                // The room is looked up afresh by id under the lock to read the server's current
                // members.
                return server.state.rooms.get(busy.id).members.contains(me);
            }
        }, 8000));
    }
}
