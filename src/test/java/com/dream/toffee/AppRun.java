package com.dream.toffee;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

/** Test support: the stand-in server on the ports the app's settings name, waiting, and a picture of the screen. */
public final class AppRun {
    private static StubServer server;

    private AppRun() {
    }

    /** Starts the stand-in server once, on toffee.server.port / toffee.server.longport (set by the pom). */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("toffee.server.port", 8080),
                        Integer.getInteger("toffee.server.longport", 8081));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds (the app's service thread and network run on their own). A limit of
     * 3 s or more waits for a screen state and gets at least 30 s, which a busy shared machine meets; a shorter one is a
     * pause or a look for what may not come.
     */
    public static boolean until(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + (millis < 3000 ? millis : Math.max(millis, 30000));
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * As until, while the app's clock runs on by the step at each look (for its delayed posts and animations); on a busy
     * machine, whose looks are slow, it waits on until the app's clock too has run on by the limit.
     */
    public static boolean later(Callable<Boolean> condition, long step, long millis) {
        long end = android.os.SystemClock.uptimeMillis() + millis;
        Callable<Boolean> look = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
            return condition.call();
        };
        while (!until(look, millis)) {
            if (android.os.SystemClock.uptimeMillis() >= end) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs in through the app's own services as the login screens do (SMS code from the server, login type 4) and
     * waits for the long-link log-in; returns the account id the server gave.
     */
    public static long login(String phone) {
        UserComponent user = ServiceManager.get(UserComponent.class);
        Map<String, String> p = new HashMap<>();
        p.put("country", "86");
        p.put("phoneNo", phone);
        user.getUserBasicMgr().getSmsApi().requestSmsCode(p);
        if (!until(() -> server().lastSmsCode(phone) != null, 5000)) {
            throw new IllegalStateException("no SMS code for " + phone);
        }
        p.put("smsCode", server().lastSmsCode(phone));
        LongLinkLogin done = new LongLinkLogin();
        EventBus.register(done);
        user.getLoginManager().login(4, p);
        boolean in = until(() -> done.seen, 8000);
        EventBus.unregister(done);
        if (!in) {
            throw new IllegalStateException("not logged in: " + phone);
        }
        return user.getUserSession().getAsset().getId();
    }

    /**
     * Waits for the app to start the given screen (skipping others it started before), then creates it as Android
     * would and returns it.
     */
    public static <T extends android.app.Activity> T next(Class<T> screen) {
        return org.robolectric.Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /**
     * Waits for the app to start the given screen, skipping others it started before, and returns its intent: a route
     * that passes ARouter's interceptors opens a moment later, posted to the main thread.
     */
    public static android.content.Intent started(Class<? extends android.app.Activity> screen) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (!until(() -> {
            android.content.Intent i = shadowOf(app).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
                shadowOf(app).getNextStartedActivity();
                i = shadowOf(app).peekNextStartedActivity();
            }
            return i != null;
        }, 5000)) {
            throw new IllegalStateException(screen.getSimpleName() + " was not opened");
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Starts the app from its launcher, agrees to the privacy terms in the first start's dialog and returns the login
     * screen it opens, its own terms box ticked. Once per test class: the app's one-time start tracks the activities
     * of the first test's application only, and a log-in's session outlives the test.
     */
    public static com.dream.toffee.user.login.home.LoginActivity loginScreen() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        if (until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 1000)) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        }
        return ready(next(com.dream.toffee.user.login.home.LoginActivity.class));
    }

    /** The login screen with its terms box ticked (the app keeps one preferences object per process), ready for taps. */
    public static com.dream.toffee.user.login.home.LoginActivity ready(com.dream.toffee.user.login.home.LoginActivity login) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (!com.dalvenix.core.util.PreferenceUtil.getInstance(app).getBoolean("check_privacy", false)) {
            login.findViewById(R.id.user_llt_protocol_desc).performClick();
        }
        // the user reads the screen before a tap: the login buttons' filter (ClickUtil) compares with the last tap's
        // time, kept in a static field that outlives a test while each test's clock starts again
        try {
            Field last = com.dalsarel.util.ClickUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return login;
    }

    /** The hall's "me" tab, opened from its tab bar. */
    public static com.dream.toffee.hall.hall.HallActivity meTab() {
        com.dream.toffee.hall.hall.HallActivity hall = org.robolectric.Robolectric.buildActivity(com.dream.toffee.hall.hall.HallActivity.class).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) hall.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup tabs = (android.view.ViewGroup) root.getChildAt(root.getChildCount() - 1);
        org.junit.Assert.assertTrue(AppRun.until(() -> tabs.getChildCount() > 0, 5000));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Me".contentEquals(((android.widget.TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        org.junit.Assert.assertTrue(AppRun.until(() -> hall.findViewById(R.id.my_setting) != null && hall.findViewById(R.id.my_setting).isShown(), 5000));
        return hall;
    }

    /** Enters the player's own room through the room service, as the room screen does; returns the service. */
    public static RoomContext enterOwnRoom() {
        RoomContext rc = ServiceManager.get(RoomContext.class);
        Events events = new Events();
        RoomTicket ticket = new RoomTicket();
        ticket.setRoomId(0);
        rc.getRoomBasicMgr().setRoomListener(ticket);
        events.await(RoomEvents.EnterRoomSuccess.class);
        events.close();
        return rc;
    }

    /** The event the app posts when the long-link log-in (10001) has succeeded. */
    public static class LongLinkLogin {
        volatile boolean seen;

        @Subscribe
        public void on(AccountResults.LongLinkAuthedEvent e) {
            seen = true;
        }
    }

    /** Every window on the screen, bottom first (the activity, then dialogs). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field views = g.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible views of every window, one view a line, indented by depth. */
    public static String dump() {
        StringBuilder out = new StringBuilder();
        for (View w : windows()) {
            dump(w, 0, out);
        }
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Writes screen.png (every window drawn, dialogs centred) and views.txt into dir. */
    public static void picture(File dir) throws IOException {
        List<View> windows = windows();
        // the activity's window is the largest; the others are drawn over it in the order they came, as Android stacks them
        View base = java.util.Collections.max(windows, (a, b) -> Integer.compare(a.getWidth() * a.getHeight(), b.getWidth() * b.getHeight()));
        windows.remove(base);
        windows.add(0, base);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : windows) {
            canvas.save();
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) v.getLayoutParams();
            if (lp.type >= lp.FIRST_SUB_WINDOW && lp.type <= lp.LAST_SUB_WINDOW && (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) != android.view.Gravity.CENTER_VERTICAL) {
                canvas.translate(lp.x, lp.y); // a popup, where it was placed
            } else {
                canvas.translate((w - v.getWidth()) / 2f, v == base ? 0 : (h - v.getHeight()) / 2f);
            }
            v.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (FileOutputStream txt = new FileOutputStream(new File(dir, "views.txt"))) {
            txt.write(dump().getBytes("UTF-8"));
        }
    }
}
