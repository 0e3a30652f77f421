package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.home.talk.talkinput.RoomTalkTextInputView;
import com.dream.toffee.room.home.theme.RoomThemeDialog;
import com.dream.toffee.room.home.theme.RoomThemePresenter;
import com.dream.toffee.room.rank.RoomWealthRankPresenter;
import com.dream.toffee.room.setting.dialog.RoomSettingDialog;
import com.dream.toffee.room.user.RoomUserFragment;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** J19-J22 through the room's panels: talk input, settings sheet, chair lock, theme dialog, rank and online users. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
    private final StubServer server = AppRun.server();
    private Events events;
    private RoomContext rc;
    private FragmentActivity screen;
    private long me;

    @Before
    public void enterOwnRoom() {
        me = AppRun.login("13520000001");
        rc = AppRun.enterOwnRoom();
        events = new Events();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void unregister() {
        events.close();
    }

    private State.Room serverRoom() {
        synchronized (server.state) {
            return server.state.rooms.get(rc.getRoomSession().getRoomInfo().getRoomId());
        }
    }

    /** The view with the id in the newest window (dialog) that holds one. */
    private static View find(int id) {
        View found = null;
        for (View w : AppRun.windows()) {
            found = w.findViewById(id) != null ? w.findViewById(id) : found;
        }
        assertNotNull(found);
        return found;
    }

    private RoomTalkTextInputView type(String text) {
        RoomTalkTextInputView input = new RoomTalkTextInputView(screen);
        screen.setContentView(input);
        ((EditText) input.findViewById(R.id.message)).setText(text);
        input.findViewById(R.id.enter).performClick();
        return input;
    }

    @Test
    public void chatTypedInTheInputReachesTheRoom() {
        type("hi from the input");
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !serverRoom().chat.isEmpty() && "hi from the input".equals(serverRoom().chat.get(serverRoom().chat.size() - 1).text);
            }
        }, 5000));
        assertTrue("comes back into the room's messages", AppRun.until(() -> rc.getRoomSession().getMessageQueue().getMessages()
                .stream().anyMatch(t -> "hi from the input".equals(t.getContent())), 5000));
    }

    @Test
    public void blankChatIsNotSent() {
        int before;
        synchronized (server.state) {
            before = serverRoom().chat.size();
        }
        RoomTalkTextInputView input = type("   ");
        AppRun.until(() -> false, 500);
        synchronized (server.state) {
            assertEquals(before, serverRoom().chat.size());
        }
        assertEquals("", ((EditText) input.findViewById(R.id.message)).getText().toString());
    }

    private RoomSettingDialog renameTo(String name) {
        RoomSettingDialog sheet = RoomSettingDialog.newInstance(null);
        sheet.show(screen.getSupportFragmentManager(), "settings");
        screen.getSupportFragmentManager().executePendingTransactions();
        sheet.setRoomName();
        ((EditText) find(R.id.edt_room_name)).setText(name);
        find(R.id.btn_dialog_secret_yes).performClick();
        return sheet;
    }

    @Test
    public void settingsSheetRenamesTheRoom() {
        RoomSettingDialog sheet = renameTo("Night owls");
        assertEquals(3, events.await(RoomEvents.SettingSuccessEvent.class).getRoomAction().type);
        synchronized (server.state) {
            assertEquals("Night owls", serverRoom().name);
        }
        assertTrue(AppRun.until(() -> "Night owls".equals(((TextView) sheet.getView().findViewById(R.id.edt_room_name_set)).getText().toString()), 5000));
    }

    @Test
    public void oneLetterRoomNameIsNotSent() {
        String before;
        synchronized (server.state) {
            before = serverRoom().name;
        }
        renameTo("N");
        AppRun.until(() -> false, 500);
        assertEquals(null, events.last(RoomEvents.SettingSuccessEvent.class));
        synchronized (server.state) {
            assertEquals(before, serverRoom().name);
        }
    }

    @Test
    public void lockAllChairsLocksEverySeatAndOpensThemAgain() {
        rc.getRoomBasicMgr().getRoomController().onLockToggle(true);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeats().stream().allMatch(s -> s.getChair().status == 1), 5000));
        rc.getRoomBasicMgr().getRoomController().onLockToggle(false);
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeats().stream().allMatch(s -> s.getChair().status == 0), 5000));
        synchronized (server.state) {
            for (boolean locked : serverRoom().locked) {
                assertFalse(locked);
            }
        }
    }

    @Test
    public void themePickedInTheDialogIsPutOnTheRoom() {
        RoomThemeDialog dialog = new RoomThemeDialog();
        dialog.show(screen.getSupportFragmentManager(), "theme");
        screen.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) find(R.id.rv_theme);
        assertTrue("no theme + the two on offer", AppRun.until(() -> list.getAdapter().getItemCount() == 3, 5000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_root).performClick();
        dialog.dismiss();
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return serverRoom().decorateId == 2;
            }
        }, 5000));
        events.await(RoomEvents.RoomThemeChangeEvent.class);
        assertEquals(2L, new RoomThemePresenter().getSelectedThemeId());
    }

    @Test
    public void unknownThemeIsRefused() {
        new RoomThemePresenter().useTheme(99);
        assertFalse(events.await(RoomEvents.UseRoomThemeEvent.class).isSuccess);
        synchronized (server.state) {
            assertEquals(0, serverRoom().decorateId);
        }
    }

    @Test
    public void rankAndOnlineUsersShowTheRoom() {
        synchronized (server.state) {
            server.state.accounts.get(me).wealth = 500;
        }
        RoomProtos2.RoomRankResponse[] got = new RoomProtos2.RoomRankResponse[1];
        RoomWealthRankPresenter rank = new RoomWealthRankPresenter(r -> got[0] = r);
        rank.attachView(r -> got[0] = r);
        rank.requestRankData(1, 1);
        assertTrue(AppRun.until(() -> got[0] != null, 5000));
        assertEquals(me, got[0].roomRankList[0].id);
        assertEquals(1, got[0].myRank.ranking);
        assertEquals("the rank fragments show only their room's reply", rank.getRoomClanId(), got[0].roomId);
        rank.detachView();

        RoomUserFragment users = new RoomUserFragment();
        users.show(screen.getSupportFragmentManager(), "users");
        screen.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) find(R.id.recyclerView);
        assertTrue(AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
    }
}
