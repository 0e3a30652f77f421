/*
 * Checks emojis in the owner's room. The app's emoji manager loads three entries whose files come
 * from the stub's HTTP server, and the bottom bar's panel shows each one with its picture. Tapping
 * Wink records the owner's id with the emoji on the server and comes back as a push. That emoji
 * then plays on the owner's chair, and one sent as the player on chair 1 plays on hers; both hide
 * once their clips finish. cell finds panel cells by emoji name, shows compares a view's middle
 * pixel with the colour the stub gives a picture, and plays checks a chair's emoji clip.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.proto2.RoomProtos2;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.plugin.emoji.EmojiItemView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.State;
import stub.server.StubServer;

/** The bottom bar's emoji button, the emoji panel and an emoji sent to the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomEmojiTest {
    private final StubServer server = AppRun.server();

    @After
    public void leave() {
        RoomTools.leave();
    }

    /** Collects the emoji pushes (100126) as the app posts them. */
    public static class Pushes {
        /**
         * A copy-on-write list, so the subscriber can add to it while the test reads it.
         */
        final java.util.List<RoomProtos2.EmotionMessage> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(RoomProtos2.EmotionMessage m) {
            seen.add(m);
        }
    }

    /**
     * Searches the view tree depth first and returns the first EmojiItemView whose data has that
     * name, or null if there is none; cells with no data are passed over.
     */
    private static EmojiItemView cell(View v, String name) {
        if (v instanceof EmojiItemView && ((EmojiItemView) v).getData() != null && name.equals(((EmojiItemView) v).getData().getName())) {
            return (EmojiItemView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EmojiItemView found = cell(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view draws about that colour at its middle (the picture is decoded in 16 bits). */
    public static boolean shows(View v, int colour) {
        int p = RoomTools.middle(v);
        // The absolute red, green and blue differences must add up to less than 24. Off by 8 in
        // each channel sums to 24 and fails, while 7 each sums to 21 and passes, which leaves room
        // for the lower precision of 16-bit decoding.
        return Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                + Math.abs(Color.blue(p) - Color.blue(colour)) < 24;
    }

    /** An emoji view (a chair's) plays its clip: shown, the clip's file read and running. */
    private static boolean plays(View emoji) {
        SVGAImageView clip = emoji.findViewById(R.id.emoji_svga);
        // A set drawable means the clip's file was read, and isAnimating means it is running.
        return emoji.isShown() && clip.getDrawable() != null && clip.isAnimating();
    }

    @Test
    public void theEmojiButtonOpensThePanelAndATappedEmojiIsSentToTheRoom() throws Exception {
        State.Room room = RoomTools.roomOf("13511000004");
        long me = room.ownerId;
        State.Account her = RoomTools.seat(room, 1, "8613511000094");
        RoomActivity screen = RoomTools.ownRoom("13511000004");
        RoomContext rc = ServiceManager.get(RoomContext.class);
        // entering pushes the catalogue prompt and the room's emoji; both land before the panel opens
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomBasicMgr().getEmojiMgr().getEmojiList().size() == 3, 8000));
        EmojiConfigData.EmojiBean sent = rc.getRoomBasicMgr().getEmojiMgr().getEmoji(2);
        // Emoji 2's URL must point at the stub's HTTP port, so its files come from the stub.
        assertTrue(sent.getUrl(), sent.getUrl().endsWith(":" + server.getHttpPort() + "/emoji/2.svga"));
        assertTrue("their files, fetched from there", AppRun.until(() -> rc.getRoomBasicMgr().getEmojiMgr().getEmojiList().stream().allMatch(e -> e.getPath() != null), 8000));

        RoomTools.tap(screen.findViewById(R.id.room_emjio));
        String panel = AppRun.dump();
        assertTrue(panel, panel.contains("\"Smile\"") && panel.contains("\"Wink\"") && panel.contains("\"Tears\""));

        EmojiItemView wink = null;
        // The panel may be in any window, so the windows are searched in turn; once a Wink cell is
        // found, the rest are skipped.
        for (View w : AppRun.windows()) {
            wink = wink == null ? cell(w, "Wink") : wink;
        }
        assertTrue(wink != null && wink.isShown());
        for (String name : new String[]{"Smile", "Wink", "Tears"}) { // each cell shows its emoji's picture
            // The other cells are looked up from Wink's root view, so all three must be in the
            // same window.
            View icon = cell(wink.getRootView(), name).findViewById(R.id.iv_imgGiftItem);
            int id = cell(wink.getRootView(), name).getData().getEmojiId();
            assertTrue(name, AppRun.until(() -> shows(icon, StubServer.colour("/emoji/" + id + ".png")), 5000));
        }
        RoomTools.picture("RoomEmoji-emoji");
        Pushes pushes = new Pushes();
        EventBus.register(pushes);
        wink.performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.emojis.size() == 1;
            }
        }, 5000));
        synchronized (server.state) {
            // The server keeps each sent emoji as a pair of sender id and emoji id, here the owner
            // and 2.
            assertArrayEquals(new long[]{me, 2}, room.emojis.get(0));
        }
        assertTrue(AppRun.until(() -> pushes.seen.size() == 1, 5000));
        EventBus.unregister(pushes);
        // The push carries the same pair, so the app is notified of exactly what the server
        // recorded.
        assertArrayEquals(new long[]{me, 2}, new long[]{pushes.seen.get(0).playerId, pushes.seen.get(0).emotId});
        View mine = screen.findViewById(R.id.view_emoji);
        assertTrue("it plays on the sender's chair", AppRun.until(() -> plays(mine), 5000));
        assertTrue("showing its picture", shows(mine.findViewById(R.id.emoji_svga), StubServer.colour("/emoji/2.png")));

        RoomProtos2.EmotIdRequest tears = new RoomProtos2.EmotIdRequest();
        tears.emotId = 3;
        assertTrue(RoomTools.as(her, "40101", tears)); // the player on chair 1 sends one
        // Child 0 of the player grid is chair 1, her seat.
        View chair1 = ((GridView) screen.findViewById(R.id.gv_player_list)).getChildAt(0);
        View hers = chair1.findViewById(R.id.emojiImage);
        assertTrue("the others see it on her chair", AppRun.until(() -> plays(hers), 5000));
        assertTrue("with its picture", shows(hers.findViewById(R.id.emoji_svga), StubServer.colour("/emoji/3.png")));
        RoomTools.picture("RoomEmoji-emoji-chairs");
        // the catalogue's loops (two of a one-second clip) end each emoji, and its view is hidden
        assertTrue(AppRun.later(() -> !mine.isShown() && !hers.isShown(), 100, 5000));
    }
}
