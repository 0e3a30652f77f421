package com.dream.toffee.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.R;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.intimate.IntimateService;

import app.proto2.ProtoMessages3;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/** J28: an application reaches the other player; an accepted one makes both intimates until dismissed. */
@RunWith(RobolectricTestRunner.class)
public class IntimateTest {
    private final StubServer server = AppRun.server();
    private IntimateService intimates;
    private State.Account me;
    private State.Account friend;
    private Events events;

    @Before
    public void twoPlayers() {
        long id = AppRun.login("13556000001");
        synchronized (server.state) {
            me = server.state.accounts.get(id);
            friend = server.state.newAccount("8613556000002");
        }
        intimates = ServiceManager.get(IntimateService.class);
        events = new Events();
    }

    @After
    public void close() {
        events.close();
    }

    /** The friend's application arrives (600001) as a dialog; its accept makes the relation and my list shows it at once. */
    @Test
    public void anApplicationIsAcceptedFromItsDialogAndDismissed() throws Exception {
        // (one test: the app's activity stack follows the first application of the run)
        intimates.dismissIntimate(friend.id);
        assertFalse("only an intimate can be dismissed", events.await(IntimateResult.IntimateFailure.class).isSuccess());
        events.clear();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProtoMessages3.InteractionNotice apply = new ProtoMessages3.InteractionNotice();
        synchronized (server.state) {
            me.intimateApplies.put(friend.id, 2);
            apply.playerId = friend.id;
            apply.playerName = friend.name;
            apply.intimateType = 2;
        }
        server.push(me.id, 600001, apply);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains(String.valueOf(friend.id)));
        AppRun.picture(new File("target/pic/J28-" + screen.getClass().getSimpleName()));
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(AppRun.until(() -> intimates.getIntiFriendList().size() == 1, 5000));
        assertEquals(friend.id, intimates.getIntiFriendList().get(0).friendId);
        assertEquals(2, intimates.getIntiFriendList().get(0).type2);
        synchronized (server.state) {
            assertEquals(Integer.valueOf(2), friend.intimates.get(me.id));
        }

        intimates.dismissIntimate(friend.id);
        assertTrue(events.await(IntimateResult.IntimateFailure.class).isSuccess());
        synchronized (server.state) {
            assertTrue(me.intimates.isEmpty() && friend.intimates.isEmpty());
        }
    }
}
