package com.dream.toffee.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** J18: the owner opens the mic queue from the bottom bar; its tabs (chair manager, current queue) show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicQueueTest {

    @Test
    public void ownerOpensTheMicQueue() throws Exception {
        RoomActivity screen = RoomTools.ownRoom("13514000001");
        View queue = screen.findViewById(R.id.btn_rank_owner_show);
        assertTrue(AppRun.until(queue::isShown, 5000));
        RoomTools.tap(queue);
        String manager = screen.getString(R.string.room_mic_manager), current = screen.getString(R.string.room_current_mic);
        assertTrue("the queue dialog and its tabs", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(manager) && AppRun.dump().contains(current);
        }, 8000));
        RoomTools.picture("J18-queue");
    }
}
