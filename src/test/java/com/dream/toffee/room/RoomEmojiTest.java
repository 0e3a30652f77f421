package com.dream.toffee.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.proto2.RoomProtos2;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.galdador.xhx.serviceapi.room.bean.EmojiConfigData;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.plugin.emoji.EmojiItemView;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.State;
import stub.server.StubServer;

/** J19: the bottom bar's emoji button, the emoji panel and an emoji sent to the room. */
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
        final java.util.List<RoomProtos2.EmotionMessage> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(RoomProtos2.EmotionMessage m) {
            seen.add(m);
        }
    }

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

    @Test
    public void theEmojiButtonOpensThePanelAndATappedEmojiIsSentToTheRoom() throws Exception {
        State.Room room = RoomTools.roomOf("13511000004");
        long me = room.ownerId;
        RoomActivity screen = RoomTools.ownRoom("13511000004");
        RoomContext rc = ServiceManager.get(RoomContext.class);
        // entering pushes the catalogue prompt and the room's emoji; both land before the panel opens
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomBasicMgr().getEmojiMgr().getEmojiList().size() == 3, 8000));

        RoomTools.tap(screen.findViewById(R.id.room_emjio));
        String panel = AppRun.dump();
        assertTrue(panel, panel.contains("\"Smile\"") && panel.contains("\"Wink\"") && panel.contains("\"Tears\""));
        RoomTools.picture("J19-emoji");

        EmojiItemView wink = null;
        for (View w : AppRun.windows()) {
            wink = wink == null ? cell(w, "Wink") : wink;
        }
        assertTrue(wink != null && wink.isShown());
        Pushes pushes = new Pushes();
        EventBus.register(pushes);
        wink.performClick();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.emojis.size() == 1;
            }
        }, 5000));
        synchronized (server.state) {
            assertArrayEquals(new long[]{me, 2}, room.emojis.get(0));
        }
        assertTrue(AppRun.until(() -> pushes.seen.size() == 1, 5000));
        EventBus.unregister(pushes);
        assertArrayEquals(new long[]{me, 2}, new long[]{pushes.seen.get(0).playerId, pushes.seen.get(0).emotId});
        EmojiConfigData.EmojiBean sent = rc.getRoomBasicMgr().getEmojiMgr().getEmoji(2);
        assertTrue(sent.getUrl(), sent.getUrl().endsWith(":" + server.getHttpPort() + "/emoji/2.svga"));
        assertTrue("its file, fetched from there", AppRun.until(() -> sent.getPath() != null, 8000));
    }
}
