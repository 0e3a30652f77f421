package com.dream.toffee.hall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dalvenix.core.app.BaseApp;
import com.dream.toffee.AppRun;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import app.proto2.ProtoMessages4;
import app.proto2.ProtoMessages5;
import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** "What is new" and a room's guide pushed to the hall show there, the guide's go seats the player (a class of its own: the hall is the app's first screen in its process). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallPushTest {
    private final StubServer server = AppRun.server();

    /** Taps the view with this id in each window: the halls of earlier tests stay subscribed and show their own dialog. */
    private static void tapInEveryWindow(int id) {
        for (View w : AppRun.windows()) {
            View v = w.findViewById(id);
            if (v != null) {
                v.performClick();
            }
        }
    }

    @Test
    public void pushedGuideAndWhatIsNewShowOverTheHall() throws IOException {
        State.Room room;
        synchronized (server.state) {
            room = server.state.roomOf(server.state.newAccount("8613530000151"));
        }
        HallActivity hall = HallBrowseTest.hall("13530000104");
        long me = com.dalvenix.core.service.ServiceManager.get(com.galdador.xhx.serviceapi.user.UserComponent.class).getUserSession().getAsset().getId();
        // the app's activity callbacks sit on the first test's Application: the hall is the top screen
        BaseApp.gStack.setCurrentActivity(hall);
        ProtoMessages5.TitledContents news = new ProtoMessages5.TitledContents();
        news.title = "What is new";
        news.contents = new String[]{"Rooms have banners"};
        assertTrue(AppRun.until(() -> server.push(me, 500015, news), 8000));
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Rooms have banners\""), 8000));
        AppRun.picture(new File("target/pic/HallPush-new"));
        tapInEveryWindow(R.id.btn_ok);
        assertTrue(AppRun.until(() -> !AppRun.dump().contains("Rooms have banners"), 5000));

        RoomProtos2.RoomChairEvent guide = new RoomProtos2.RoomChairEvent();
        guide.roomId = room.id;
        guide.receiveContent = "Come and sing";
        guide.chair = new RoomProtos2.ChairGuide();
        guide.chair.chairName = "Guide Host";
        assertTrue(AppRun.until(() -> server.push(me, 100169, guide), 8000));
        assertTrue(AppRun.dump(), AppRun.until(() -> AppRun.dump().contains("\"Guide Host\"") && AppRun.dump().contains("\"Come and sing\""), 5000));
        AppRun.picture(new File("target/pic/HallPush-guide"));
        tapInEveryWindow(R.id.hall_guide_go_tv);
        assertTrue(AppRun.until(() -> !AppRun.dump().contains("Guide Host"), 5000));
        HallBrowseTest.next(RoomActivity.class);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.rooms.get(room.id).members.contains(me);
            }
        }, 8000));
    }

    /** A pushed notice that brings no buttons of its own shows over the hall, and its "I know" closes it. */
    @Test
    public void pushedNoticeWithoutButtonsClosesOnIKnow() {
        HallActivity hall = HallBrowseTest.hall("13530000158");
        long me = com.dalvenix.core.service.ServiceManager.get(com.galdador.xhx.serviceapi.user.UserComponent.class).getUserSession().getAsset().getId();
        BaseApp.gStack.setCurrentActivity(hall);
        ProtoMessages4.DialogConfig notice = new ProtoMessages4.DialogConfig();
        notice.dialogStyle = 1;
        notice.title = "Time to rest";
        notice.content = "You have played long today";
        assertTrue(AppRun.until(() -> server.push(me, 101023, notice), 8000));
        assertTrue(AppRun.dump(), AppRun.until(() -> InRoomTest.dialogWith(com.dream.toffee.R.id.tv_user_known) != null, 5000));
        Dialog shown = InRoomTest.dialogWith(com.dream.toffee.R.id.tv_user_known);
        shown.findViewById(com.dream.toffee.R.id.tv_user_known).performClick();
        assertFalse("I know closes the notice", shown.isShowing());
    }
}
