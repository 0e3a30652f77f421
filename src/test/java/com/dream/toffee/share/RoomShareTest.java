package com.dream.toffee.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.dream.toffee.data.ShareInviteBean;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.FriendShip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;
import stub.server.StubServer;

/** J24: from the room's share sheet a friend is invited in the app and gets the invite; a QQ share reaches the QQ stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomShareTest {
    private final StubServer server = AppRun.server();

    private Dialog roomShareSheet(Activity activity) {
        new ShareDialogManager(activity).showRoomShare();
        // the sheet binds its buttons once its window is attached
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anInvitedFriendGetsTheInvite() {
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
        AppRun.enterOwnRoom();

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        roomShareSheet(screen).findViewById(R.id.share_im_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.button).performClick();
        assertTrue(AppRun.until(() -> ((ShareInviteBean) list.getAdapter().getItem(0)).isInvited(), 5000));
        synchronized (server.state) {
            State.Chat invite = server.state.messages.get(server.state.messages.size() - 1);
            assertEquals(me, invite.from);
            assertEquals(friend.id, invite.to);
        }
    }

    @Test
    public void aQqShareReachesTheQqStandIn() {
        AppRun.login("13560000043");
        AppRun.enterOwnRoom();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        roomShareSheet(screen).findViewById(R.id.share_qq).performClick();
        assertTrue(AppRun.until(() -> ShadowToast.showedToast(screen.getString(R.string.common_share_failed)), 8000));
    }
}
