/*
 * Checks that a theme picked in the owner's settings reaches both the server and the room screen.
 * colour reduces the background's drawable to one pixel, so the pictures before and after the pick
 * can be compared by a single value. The owner opens his room, picks a theme, and closes the
 * sheet. The test then waits for the server's decorateId to change and for that pixel to differ
 * from the one read before the pick.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertTrue;
import static com.dream.toffee.plugin.RoomTools.shown;
import static com.dream.toffee.plugin.RoomTools.tap;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** From the room screen: the owner picks a theme in the tool bar's settings and the room shows its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomThemeTest {
    /**
     * The stub server whose room record is checked under its lock.
     */
    private final StubServer server = AppRun.server();

    @After
    public void leave() {
        // Takes the app out of the room after the test.
        RoomTools.leave();
    }

    /** The colour at the top left of the view's picture. */
    private static int colour(ImageView v) {
        // Sets the drawable's bounds to 1×1 and draws it into a one-pixel bitmap, so the whole
        // picture is drawn into that single pixel.
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        v.getDrawable().setBounds(0, 0, 1, 1);
        v.getDrawable().draw(new Canvas(b));
        return b.getPixel(0, 0);
    }

    @Test
    public void themePickedFromTheSettingsIsPutOnTheRoom() throws Exception {
        State.Room room = RoomTools.roomOf("13513000002");
        RoomActivity screen = RoomTools.ownRoom("13513000002");
        ImageView background = screen.findViewById(R.id.room_bg);
        // Waits for the background's first picture before reading its colour.
        assertTrue(AppRun.until(() -> background.getDrawable() != null, 5000));
        // Lets the main looper run 500 ms so the first picture has settled before its colour
        // becomes the baseline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int before = colour(background);
        tap(screen.findViewById(R.id.img_room_setting));
        tap(shown(R.id.room_theme));
        RoomTools.tap("Stars");
        RoomTools.picture("RoomTheme-themes");
        tap(shown(R.id.vTopTip)); // closing the sheet puts the picked theme on
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                // Read under the lock: the pick must reach the server's room record.
                return room.decorateId == 1;
            }
        }, 5000));
        assertTrue("the theme's picture behind the room", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the picture fades in
            // Any change from the baseline pixel counts as the new picture having been put on.
            return colour(background) != before;
        }, 5000));
        RoomTools.picture("RoomTheme-theme");
    }
}
