package com.dream.toffee.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.dream.toffee.data.ShareInviteBean;
import com.dream.toffee.hall.HallBrowseTest;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.FriendShip;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.State;
import stub.server.StubServer;

/** From the room tool bar's share sheet a friend is invited in the app and gets the invite; a QQ share and a Weibo share reach their stand-ins, which answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomShareTest {
    private final StubServer server = AppRun.server();

    /** The player's own room screen, entered as the hall does. */
    private Activity ownRoom(long me) {
        long roomId;
        synchronized (server.state) {
            roomId = server.state.roomOf(server.state.accounts.get(me)).id;
        }
        ServiceManager.get(RoomEnterService.class).enterRoom(roomId);
        // a start without a context goes through ARouter's Application, the first test's
        Activity screen = HallBrowseTest.next(RoomActivity.class);
        assertTrue(AppRun.until(() -> ServiceManager.get(RoomContext.class).getRoomSession().isInRoom(), 8000));
        return screen;
    }

    /** The room tool bar's more button opens the share sheet. */
    private Dialog roomShareSheet(Activity screen) {
        screen.findViewById(R.id.ibt_room_close).performClick();
        // the sheet binds its buttons once its window is attached
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sheet = d.isShowing() && d.findViewById(R.id.share_qq) != null ? d : sheet;
        }
        return sheet;
    }

    @Test
    public void anInvitedFriendGetsTheInvite() throws Exception {
        long me = AppRun.login("13560000041");
        State.Account friend;
        synchronized (server.state) {
            friend = server.state.newAccount("8613560000042");
            friend.friends.add(me);
        }
        Events events = new Events();
        ServiceManager.get(ImProvider.class).getIImBasicMgr().getBasicOps().modifyFriendShip(friend.id, 1, "", "");
        events.await(FriendShip.FriendListChangeEvent.class);
        events.close();
        Activity screen = ownRoom(me);
        roomShareSheet(screen).findViewById(R.id.share_im_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertTrue("my friend's row", AppRun.until(() -> list.getChildCount() == 1, 3000));
        AppRun.picture(new File("target/pic/RoomShare-friends"));
        list.getChildAt(0).findViewById(R.id.button).performClick();
        assertTrue(AppRun.until(() -> ((ShareInviteBean) list.getAdapter().getItem(0)).isInvited(), 5000));
        synchronized (server.state) {
            State.Chat invite = server.state.messages.get(server.state.messages.size() - 1);
            assertEquals(me, invite.from);
            assertEquals(friend.id, invite.to);
        }
    }

    @Test
    public void qqAndWeiboSharesAnswerFromTheirStandIns() {
        Activity screen = ownRoom(AppRun.login("13560000043"));
        roomShareSheet(screen).findViewById(R.id.share_qq).performClick();
        assertTrue(AppRun.until(() -> ShadowToast.showedToast(screen.getString(R.string.common_share_failed)), 8000));
        // a device without Weibo: its share fails and says so
        ShadowToast.reset();
        roomShareSheet(screen).findViewById(R.id.share_sina_weibo).performClick();
        assertTrue(AppRun.until(() -> ShadowToast.showedToast(screen.getString(R.string.common_share_failed)), 8000));
    }
}
