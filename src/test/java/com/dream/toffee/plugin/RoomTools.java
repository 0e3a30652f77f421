package com.dream.toffee.plugin;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.State;
import stub.server.StubServer;

/** Test support for the room's tools and games: the player's own room on the room screen, its tools, taps by text. */
public final class RoomTools {
    private RoomTools() {
    }

    /** Logs the phone in, opens its own room on the room screen as the hall does, and waits for its seats. */
    public static RoomActivity ownRoom(String phone) {
        long me = AppRun.login(phone);
        StubServer server = AppRun.server();
        long roomId;
        synchronized (server.state) {
            roomId = server.state.roomOf(server.state.accounts.get(me)).id;
        }
        return enter(roomId);
    }

    /** Enters the room as a hall card does, on the room screen, and waits for its seats. */
    public static RoomActivity enter(long roomId) {
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        SHOWN.clear();
        RoomActivity screen = open(RoomActivity.class);
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 3, 8000));
        return screen;
    }

    /** Leaves the room as the tool bar's leave does, so that the next test's entering opens the room screen. */
    public static void leave() {
        ServiceManager.get(RoomEnterService.class).leaveRoom();
        AppRun.until(() -> !ServiceManager.get(RoomContext.class).getRoomSession().isInRoom(), 3000);
    }

    /** The room of the player with this phone, made before he logs in. */
    public static State.Room roomOf(String phone) {
        StubServer server = AppRun.server();
        synchronized (server.state) {
            return server.state.roomOf(server.state.newAccount("86" + phone));
        }
    }

    /** A player (with a face) on a chair of the room. */
    public static State.Account seat(State.Room room, int chair, String phone) {
        StubServer server = AppRun.server();
        synchronized (server.state) {
            State.Account a = server.state.newAccount(phone);
            a.icon = "face.png";
            room.members.add(a.id);
            room.seats[chair] = a.id;
            return a;
        }
    }

    /** Another player's app (in a room or at its door) sends a command to the server; true when the server takes it. */
    public static boolean as(State.Account player, String alias, com.google.protobuf.nano.MessageNano req) throws Exception {
        com.dalvenix.core.request.ApiProto.ApiRequest api = new com.dalvenix.core.request.ApiProto.ApiRequest();
        api.alias = alias;
        api.req = com.google.protobuf.nano.MessageNano.toByteArray(req);
        api.opt = new java.util.HashMap<>();
        synchronized (AppRun.server().state) {
            player.token = "token-" + player.id;
            player.roomId = AppRun.server().state.rooms.values().stream().filter(r -> r.members.contains(player.id)).findFirst().map(r -> r.id).orElse(0L);
            api.opt.put("Auth-k", player.token);
        }
        return com.google.protobuf.nano.MessageNano.mergeFrom(new com.dalvenix.core.request.ApiProto.ApiResponse(),
                AppRun.server().answer(com.google.protobuf.nano.MessageNano.toByteArray(api), null)).ret == 0;
    }

    /** The tools button of the room's bottom bar, then the tool with this title. */
    public static void tool(RoomActivity screen, int title) {
        screen.findViewById(R.id.ibt_addtools).performClick();
        tap(screen.getString(title));
    }

    /** The activities shown, the top last, as Android stacks them. */
    private static final java.util.Deque<ActivityController<?>> SHOWN = new java.util.ArrayDeque<>();

    /** The activity the app has just started, created and shown over the one before, which pauses. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = AppRun.started(type);
        if (!SHOWN.isEmpty()) {
            SHOWN.peekLast().pause();
        }
        ActivityController<T> shown = Robolectric.buildActivity(type, intent).setup();
        SHOWN.addLast(shown);
        return shown.get();
    }

    /** Ends the top activity once it has finished, as Android does: the one under it, if any, resumes. */
    public static void close(Activity a) {
        assertTrue(AppRun.until(a::isFinishing, 5000));
        assertTrue(SHOWN.peekLast().get() == a);
        SHOWN.removeLast().pause().stop().destroy();
        if (!SHOWN.isEmpty()) {
            SHOWN.peekLast().resume();
        }
        AppRun.until(() -> false, 100);
    }

    /** Taps the view (or its clickable parent) that shows the text, in any window on the screen. */
    public static void tap(String text) {
        assertTrue("no \"" + text + "\" on the screen", AppRun.until(() -> find(text) != null, 3000));
        View v = find(text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.until(() -> false, 100);
    }

    /** Taps the view once the bars' click throttles have passed, as a user who reads the screen first. */
    public static void tap(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(v.isShown());
        v.performClick();
        AppRun.until(() -> false, 100);
    }

    /** A finger's touch (down, up) at the view's middle, through its window: whatever lies on top there takes it. */
    public static void touch(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(v.isShown());
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        AppRun.until(() -> false, 100);
    }

    /** The views show whole on the screen, none over another. */
    public static void wholeAndApart(View... views) {
        android.graphics.Rect[] r = new android.graphics.Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            r[i] = new android.graphics.Rect();
            assertTrue("whole on the screen: " + views[i], views[i].getWidth() > 0 && views[i].getGlobalVisibleRect(r[i])
                    && r[i].width() == views[i].getWidth() && r[i].height() == views[i].getHeight());
            for (int j = 0; j < i; j++) {
                org.junit.Assert.assertFalse("apart: " + views[j] + " and " + views[i], android.graphics.Rect.intersects(r[j], r[i]));
            }
        }
    }

    /** The right-hand column's Eggs, Vote, the fishing gate's face (which a column too short would cut) and the dare panel's controls with these ids show whole on the screen, none over another. */
    public static void column(Activity screen, int... ids) {
        java.util.List<View> views = new java.util.ArrayList<>(java.util.Arrays.asList(screen.findViewById(R.id.egg_iv), screen.findViewById(R.id.vote), find(screen.getString(R.string.word_fish))));
        for (int id : ids) {
            views.add(screen.findViewById(id));
        }
        wholeAndApart(views.toArray(new View[0]));
    }

    /** The view with this id once it shows, topmost window first. */
    public static View shown(int id) {
        assertTrue("no view " + id + " shows", AppRun.until(() -> view(id) != null, 5000));
        return view(id);
    }

    /** Taps the row of the list at the position, once the list has laid it out. */
    public static void tapItem(android.support.v7.widget.RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // pages settle first
        assertTrue("no row " + position + " of " + list.getAdapter().getItemCount() + " in " + list.getWidth() + "x" + list.getHeight()
                + (list.isShown() ? " shown" : " hidden"), AppRun.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame lays the list out
            return list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested();
        }, 3000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.until(() -> false, 100);
    }

    /** A picture of the screen once a frame has laid it out, in target/pic/NAME. */
    public static void picture(String name) throws java.io.IOException {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        AppRun.picture(new java.io.File("target/pic/" + name));
    }

    /** A wealth and a charm level badge show, each in its own colour (at the centre of its picture). */
    public static void badges(Drawable wealth, Drawable charm) {
        assertTrue("a wealth badge: " + wealth, wealth instanceof BitmapDrawable);
        assertTrue("a charm badge: " + charm, charm instanceof BitmapDrawable);
        Bitmap w = ((BitmapDrawable) wealth).getBitmap(), c = ((BitmapDrawable) charm).getBitmap();
        assertNotEquals(w.getPixel(w.getWidth() / 2, w.getHeight() / 2), c.getPixel(c.getWidth() / 2, c.getHeight() / 2));
    }

    /** The colour the view draws at its middle, as the screen draws it. */
    public static int middle(View v) {
        Bitmap b = drawn(v);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The view as the screen draws it (at least 1 x 1). */
    public static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The shown view with this id in the topmost window that has one, or null. */
    public static View view(int id) {
        java.util.List<View> windows = AppRun.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The visible view that shows the text, topmost window first, or null. */
    public static View find(String text) {
        java.util.List<View> windows = AppRun.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
