package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.egg.R;
import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggService;
import com.dream.toffee.egg.ui.EggDialog;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/** J27: the room's egg entrance, named by the egg's words, opens the egg panel with the player's hammers. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {
    private final StubServer server = AppRun.server();

    @Test
    public void smashEggsFromTheRoom() throws Exception {
        synchronized (server.state) {
            server.state.newAccount("8613555000001").bag.put(100, 10);
        }
        long id = AppRun.login("13555000001");
        // the app's start after log-in: the switch list and the egg's words
        EggService eggs = ServiceManager.get(EggService.class);
        assertTrue(AppRun.until(() -> ServiceManager.get(AwardPoolService.class).isEggOpen()
                && eggs.getEggCopywritingMgr().getCopywriting().getName() != null, 5000));
        long roomId;
        State.Account me;
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            roomId = server.state.roomOf(me).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, open).setup().get();
        if (AppRun.until(() -> GiftJobsTest.dialogWith(R.id.tv_submit) != null, 2000)) {
            GiftJobsTest.dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit).performClick();
        }
        View entrance = screen.findViewById(com.dream.toffee.modules.room.R.id.egg_iv);
        assertTrue("the egg entrance", AppRun.until(entrance::isShown, 8000));
        assertEquals("Magic Cube中", ((TextView) screen.findViewById(com.dream.toffee.modules.room.R.id.room_egg_hitting)).getText().toString());
        entrance.performClick();
        EggDialog egg = GiftJobsTest.find(screen.getWindow().getDecorView(), EggDialog.class);
        assertTrue(egg != null && egg.isShown());

        TextView hammers = egg.findViewById(R.id.tv_hammer_num);
        assertTrue(AppRun.dump(), AppRun.until(() -> hammers.getText().toString().endsWith(" 10"), 5000));
        AppRun.picture(new File("target/pic/J27"));
    }
}
