/*
 * Drives the hall screens through Robolectric against the stub server: tests seed server.state
 * under its lock, log in and open the hall through hall(), tap toolbar buttons and read what the
 * screens show. Screens are built with open, which records every controller in OPENED so that
 * closeScreens can tear them down and leave any room entered. next catches the intent a tap
 * started, from the test Application's instrumentation or from that of the Application ARouter
 * holds, and builds that screen with open. texts flattens a view tree into lines and shows polls
 * it for one line, so assertions wait for server answers instead of checking once.
 */
package com.dream.toffee.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.dream.toffee.AppRun;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.hall.rank.RankActivity;
import com.dream.toffee.hall.search.SearchActivity;
import com.dream.toffee.hall.search.searchPlayer.SearchPlayerActivity;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

/** From the hall's own views: banner and room cards, the toolbar's search, the toolbar's rankings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallBrowseTest {
    /**
     * All reads and writes of server.state in this class hold its monitor, so seeding and checks
     * see a consistent state.
     */
    private final StubServer server = AppRun.server();

    /**
     * Creates an account for phone and names its room; the member list gets ids owner.id + 1000 +
     * i, so for members 3 and owner id 50 it holds 1050, 1051 and 1052, and the room's count is
     * members.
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

    /** The screens a test opened: destroyed after it, so that their subscribers don't answer the next test's events. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen as Android would, to be destroyed after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before setup runs, so a screen whose setup throws is still in
        // OPENED for teardown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        // setup takes the activity through create, start and resume to visible, so the returned
        // screen is laid out and on screen.
        return screen.setup().get();
    }

    @After
    public void closeScreens() {
        // Destroys in reverse order of opening, the top screen first, as a back stack would, and
        // pauses and stops each one before destroy to follow the lifecycle order.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that had already finished
            }
        }
        // OPENED is static, so without clearing it the next test would try to tear down these
        // controllers again.
        OPENED.clear();
        // the room services are the app's, kept from test to test: a room entered is left
        if (ServiceManager.get(RoomContext.class).getRoomSession().isInRoom()) {
            ServiceManager.get(RoomEnterService.class).leaveRoom();
            // Waits up to 5 s for the session to report it left; the result is not asserted, so a
            // room that does not let go does not fail the teardown.
            AppRun.until(() -> !ServiceManager.get(RoomContext.class).getRoomSession().isInRoom(), 5000);
        }
    }

    /** The hall after log-in, once its toolbar is on screen. */
    public static HallActivity hall(String phone) {
        AppRun.login(phone);
        HallActivity hall = open(HallActivity.class, null);
        // Polls up to 8 s for the search button; on timeout the failure message is AppRun.dump(),
        // the screen as text.
        assertTrue(AppRun.dump(), AppRun.until(() -> hall.findViewById(R.id.ib_nav_search) != null, 8000));
        return hall;
    }

    /**
     * The screen the last tap started, built from its intent; screens started before it (the log-in's) are passed
     * over. A start without a context goes through the Application that ARouter was set up with, an earlier test's.
     */
    public static <T extends Activity> T next(Class<T> type) {
        // Both instrumentations are polled, because the test's Application and the one ARouter was
        // set up with may differ, and a start routed through either must be seen.
        Instrumentation[] starters = {instrumentationOf(RuntimeEnvironment.getApplication()), instrumentationOf(routerApplication())};
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to hand the match out.
        Intent[] found = new Intent[1];
        assertTrue(AppRun.until(() -> {
            for (Instrumentation starter : starters) {
                // getNextStartedActivity takes each intent off the recorded list as it returns it,
                // so starts of other screens met on the way are dropped; the polling repeats until
                // a match turns up or 5 s pass.
                for (Intent i = nextStart(starter); i != null && found[0] == null; i = nextStart(starter)) {
                    // An intent with no component never matches the requested type.
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                    }
                }
            }
            return found[0] != null;
        }, 5000));
        // The screen is built from the found intent, so its extras reach it, and open records it
        // for teardown.
        return open(type, found[0]);
    }

    private static Intent nextStart(Instrumentation starter) {
        // The Robolectric shadow's method is called by name through reflection.
        return ReflectionHelpers.callInstanceMethod(shadowOf(starter), "getNextStartedActivity");
    }

    /** The instrumentation that an Application starts screens through. */
    private static Instrumentation instrumentationOf(Application app) {
        // Follows the framework's private fields: the Application's loaded APK, that APK's
        // activity thread, and the thread's instrumentation.
        Object thread = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "mLoadedApk"), "mActivityThread");
        return ReflectionHelpers.getField(thread, "mInstrumentation");
    }

    private static Application routerApplication() {
        try {
            // mContext is static, so it is read with a null receiver; it holds the context ARouter
            // was initialised with, cast here to Application.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            return (Application) context.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field becomes an unchecked error, so next fails at once instead
            // of polling.
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown on one screen, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // An invisible or gone view yields nothing and its children are not visited, so text under
        // a hidden parent never counts.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each text ends with a newline, in child order, depth first: a visible group holding
            // TextViews "A" and "B" yields "A\nB\n".
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static boolean shows(Activity screen, String text) {
        // Matches text only where it ends a line: shows(s, "Sol") holds for a line "Sol" but not
        // for "Sol Player", where " Player" follows instead of a newline. Polls up to 8 s.
        return AppRun.until(() -> texts(screen.getWindow().getDecorView()).contains(text + "\n"), 8000);
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: the banner, the broadcasts and the room cards on one screen
    public void hallShowsBannerAndReadableRoomCards() throws IOException {
        room("8612900000002", "Evening Songs", 3);
        HallActivity hall = hall("12900000001");
        // The name is searched with its quotes, so it matches a view whose whole text is the
        // room's name.
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Evening Songs\""), 8000));
        String screen = AppRun.dump();
        // the banner's pictures, fetched from the server
        ViewGroup pictures = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(screen, AppRun.until(() -> pictures.getChildCount() > 0 && ((android.widget.ImageView) pictures.getChildAt(0)).getDrawable() != null, 8000));
        // 3 is the member count given to room() for this room.
        assertTrue(screen, screen.contains("#tvRoomHotNumber \"3\""));
        AppRun.picture(new File("target/pic/HallBrowse-hall"));
    }

    @Test
    public void toolbarSearchFindsRoomsAndPlayersAndKeepsHistory() throws IOException {
        State.Room jazz = room("8612500000002", "Jazz Corner", 1);
        room("8612500000003", "Rock Hall", 1);
        State.Account luna;
        synchronized (server.state) {
            luna = server.state.newAccount("8612500000004");
            luna.name = "Luna Player";
            server.state.newAccount("8612500000005").name = "Sol Player";
        }
        HallActivity hall = hall("12500000001");
        hall.findViewById(R.id.ib_nav_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        TextView words = search.findViewById(R.id.search_edit_frame);
        View decor = search.getWindow().getDecorView();
        // the rooms' tab, by id, then by name
        HallListsTest.withText(decor, "房间").performClick();
        // A room's id as the query must find only that room, so Rock Hall may not show.
        words.setText(String.valueOf(jazz.id));
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppRun.dump(), shows(search, "Jazz Corner"));
        assertFalse(AppRun.dump(), texts(decor).contains("Rock Hall"));
        words.setText("Rock");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppRun.dump(), shows(search, "Rock Hall"));
        assertFalse(AppRun.dump(), texts(decor).contains("Jazz Corner"));
        AppRun.picture(new File("target/pic/HallBrowse-rooms"));
        // the players' tab, by id, then by name
        HallListsTest.withText(decor, "用户").performClick();
        words.setText(String.valueOf(luna.id));
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppRun.dump(), shows(search, "Luna Player"));
        words.setText("Sol");
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppRun.dump(), shows(search, "Sol Player"));
        assertFalse(AppRun.dump(), texts(decor).contains("Luna Player"));
        AppRun.picture(new File("target/pic/HallBrowse-players"));
        // an empty query shows the words searched before in place of the results
        words.setText("");
        // After four searches (jazz's id, Rock, luna's id, Sol), an empty query brings back the
        // history; each word must be a whole line, and Sol Player must be gone.
        assertTrue(AppRun.dump(), shows(search, "Sol") && shows(search, "Rock") && shows(search, String.valueOf(luna.id)));
        assertFalse(AppRun.dump(), texts(decor).contains("Sol Player"));
        AppRun.picture(new File("target/pic/HallBrowse-history"));
        // back to the hall and in again: the words stand side by side on one row, apart, and a touch on one searches it
        search.onBackPressed();
        RoomTools.tap(hall.findViewById(R.id.ib_nav_search));
        SearchActivity again = next(SearchActivity.class);
        ViewGroup history = again.findViewById(R.id.search_his_layout);
        // Four children, one for each earlier search.
        assertTrue(AppRun.dump(), shows(again, "Sol") && shows(again, "Rock") && history.getChildCount() == 4);
        for (int i = 1; i < history.getChildCount(); i++) {
            View before = history.getChildAt(i - 1), word = history.getChildAt(i);
            // Same top, and a left edge past the previous word's right edge: one row, with a gap
            // between words.
            assertTrue(AppRun.dump(), word.isShown() && word.getTop() == before.getTop() && word.getLeft() > before.getRight());
        }
        AppRun.picture(new File("target/pic/HallBrowse-history-again"));
        TextView lunaWord = (TextView) history.getChildAt(1);
        // Searches ran as jazz's id, Rock, luna's id, Sol, so luna's id at index 1 means the
        // newest word stands first.
        assertEquals(String.valueOf(luna.id), lunaWord.getText().toString());
        // Touching the history word runs its search, which must bring Luna Player back.
        RoomTools.touch(lunaWord);
        assertTrue(AppRun.dump(), shows(again, "Luna Player"));
    }

    @Test
    public void roomSearchPullUpAddsTheNextPage() {
        // i runs from 10 to 34, giving 25 rooms with distinct phones and the names Paging Room 10
        // to Paging Room 34.
        for (int i = 10; i < 35; i++) {
            room("86136000011" + i, "Paging Room " + i, 1);
        }
        HallActivity hall = hall("13600000002");
        hall.findViewById(R.id.ib_nav_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        HallListsTest.withText(search.getWindow().getDecorView(), "房间").performClick();
        ((TextView) search.findViewById(R.id.search_edit_frame)).setText("Paging Room");
        search.findViewById(R.id.search_btn).performClick();
        View rooms = null;
        // The rooms tab's results are read from the FindByHouseFragment's view.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dream.toffee.hall.search.fragment.FindByHouseFragment) {
                rooms = f.getView();
            }
        }
        android.widget.ListView list = rooms.findViewById(R.id.search_list);
        // The first page holds 20 of the 25 matching rooms.
        assertTrue(AppRun.dump(), AppRun.until(() -> list.getAdapter().getCount() == 20, 8000));
        // a pull-up asks for the second page of 20, which holds the last 5 rooms
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = rooms.findViewById(R.id.refreshlayout);
        // The load-more listener is read from the SmartRefreshLayout's private field and called
        // directly, in place of a pull-up gesture.
        ReflectionHelpers.<com.scwang.smartrefresh.layout.listener.OnLoadMoreListener>getField(pull, "loadMoreListener").onLoadMore(pull);
        // Names go into a set, so a second page that repeated earlier rooms would fall short of 25
        // distinct names even with 25 rows; only HallItemBean rows count.
        java.util.Set<Object> names = new java.util.HashSet<>();
        assertTrue(AppRun.dump(), AppRun.until(() -> {
            names.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.dream.serviceapi.hall.bean.HallItemBean) {
                    names.add(((com.dream.serviceapi.hall.bean.HallItemBean) item).getName());
                }
            }
            return names.size() == 25 && list.getAdapter().getCount() == 25;
        }, 8000));
    }

    @Test
    public void hallShowsItsPageAgainWhenRecreated() {
        hall("13600000001");
        // hall() opened the hall last, so the last recorded controller is the hall's.
        ActivityController<?> screen = OPENED.get(OPENED.size() - 1);
        // recreate destroys the activity and builds a new one from its saved state; get() then
        // returns the new instance, still held by the same controller, so closeScreens destroys it
        // too.
        screen.recreate();
        HallActivity again = (HallActivity) screen.get();
        assertTrue(AppRun.dump(), AppRun.until(() -> again.findViewById(R.id.ib_nav_search) != null
                && again.findViewById(R.id.ib_nav_search).isShown(), 8000));
    }

    @Test
    public void playerSearchOpensAfterATouch() {
        hall("13600000002");
        // a finger on the screen: no view takes focus by itself
        instrumentationOf(RuntimeEnvironment.getApplication()).setInTouchMode(true);
        SearchPlayerActivity search = open(SearchPlayerActivity.class, null);
        // Lets 300 ms of main-looper time pass, so posts made while the screen opened have run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(search.findViewById(R.id.edt_search_text).isShown());
    }

    @Test
    public void toolbarRankingsListTheRichestFirst() throws IOException {
        synchronized (server.state) {
            server.state.newAccount("8613530000021").name = "Second Rich";
            server.state.newAccount("8613530000022").name = "First Rich";
            // Every account's wealth is set: First Rich 900, Second Rich 500, and all others 0, so
            // the two named accounts lead the rankings.
            for (State.Account a : server.state.accounts.values()) {
                a.wealth = a.name.equals("First Rich") ? 900 : a.name.equals("Second Rich") ? 500 : 0;
            }
        }
        hall("13530000002").findViewById(R.id.ib_nav_rank).performClick();
        RankActivity rank = next(RankActivity.class);
        // Waiting for the lower entry means the list has loaded; First Rich must then come earlier
        // in the screen's text.
        assertTrue(AppRun.dump(), shows(rank, "Second Rich"));
        String screen = texts(rank.getWindow().getDecorView());
        assertTrue(screen, screen.indexOf("First Rich") < screen.indexOf("Second Rich"));
        AppRun.picture(new File("target/pic/HallBrowse-rank"));
    }
}
