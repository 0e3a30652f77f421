package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import stub.server.State;
import stub.server.StubServer;

/** J19: the bottom bar's message button, the talk input and the room's chat list, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RoomChatTest {
    private final StubServer server = AppRun.server();
    private RoomActivity screen;
    private ActivityController<RoomActivity> controller;

    @After
    public void leave() {
        ServiceManager.get(RoomEnterService.class).leaveRoom();
        AppRun.until(() -> !ServiceManager.get(RoomContext.class).getRoomSession().isInRoom(), 3000);
        controller.pause().stop().destroy();
    }

    /** Enters the room as a hall card does and waits for the screen to show its seats. */
    private RoomContext open(long roomId) {
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomActivity.class, open).setup();
        screen = controller.get();
        RoomContext rc = ServiceManager.get(RoomContext.class);
        assertTrue(AppRun.until(() -> rc.getRoomSession().isInRoom() && rc.getRoomSession().getRoomAction().getSeats().size() > 0, 8000));
        return rc;
    }

    private void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past the bars' click throttles
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void say(String text) {
        tap(screen.findViewById(R.id.ibt_message_icon));
        assertTrue(screen.findViewById(R.id.room_textInput).isShown());
        ((EditText) screen.findViewById(R.id.message)).setText(text);
        tap(screen.findViewById(R.id.enter));
    }

    @Test
    public void typedMessagesShowInTheChatListAndABlankOneIsNotSent() throws Exception {
        long me = AppRun.login("13511000003");
        State.Room room;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.accounts.get(me));
        }
        open(room.id);
        say("first line");
        say("second line");
        assertTrue(AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains("first line") && AppRun.dump().contains("second line");
        }, 8000));
        int sent;
        synchronized (server.state) {
            sent = room.chat.size();
        }
        say("   ");
        AppRun.until(() -> false, 500);
        synchronized (server.state) {
            assertEquals(sent, room.chat.size());
        }
        AppRun.picture(new File("target/pic/J19-chat"));
    }
}
