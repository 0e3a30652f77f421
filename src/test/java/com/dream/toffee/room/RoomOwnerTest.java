/*
 * Runs one long room-owner scenario against the stub server, in a fixed order. Each step on screen
 * is checked twice: on the server's state, read under its lock through onServer, and on the app's
 * views, through AppRun polls. home opens the player's own room from the hall. announced and
 * chatted poll the room screen for a pushed announcement, first in its dialog and then as a single
 * chat line. Later steps rely on earlier ones: the seated pair, the password, Kai's admin role and
 * the block are all set before they are read, and the last re-entry checks that the lock set
 * earlier is still on.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dream.toffee.plugin.RoomTools.shown;
import static com.dream.toffee.plugin.RoomTools.tap;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.gift.InRoomTest;
import com.dream.toffee.hall.HallBrowseTest;
import com.dream.toffee.hall.hall.HallActivity;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.setting.RoomAdminActivity;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.qualara.lib.liveapi.LiveApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.proto2.RoomProtos2;

import stub.server.State;
import stub.server.StubServer;

/** A new player enters his own room from the hall's home button, opens Invite's sheet (no Leave room or Report there), leaves by the tool bar's More and enters it again. From the room screen: the owner renames his room, sets its announcement, shown in the chat too (another's announcement reaches me in his room, and its chat line), locks it (still locked when he comes back), makes a newcomer admin from the online list, who then leaves it, blocks one and kicks another, sits on a chair, where he speaks; then he is kicked from another's room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomOwnerTest {
    /**
     * The stub server the app talks to; its state object is both the data the test inspects and
     * the lock guarding it.
     */
    private final StubServer server = AppRun.server();

    /** Waits for the server's state to pass the test. */
    private boolean onServer(BooleanSupplier test) {
        // Polls for up to 5000 ms and returns false if the test never passes in that time.
        return AppRun.until(() -> {
            // The stub server changes this state while serving the app's requests, so every read
            // holds the same lock the server writes under; without it the check could see a room
            // changed halfway.
            synchronized (server.state) {
                return test.getAsBoolean();
            }
        }, 5000);
    }

    /**
     * Runs after the test, whether it passed or failed.
     */
    @After
    public void leave() {
        // Takes the app out of whatever room it is in before the hall's screens are closed.
        RoomTools.leave();
        new HallBrowseTest().closeScreens();
    }

    /** The hall tool bar's home button; the room screen it opens, once it shows my room as its owner's. */
    private RoomActivity home(HallActivity hall, long me) {
        // The home button belongs to the hall module, so its id comes from that module's R rather
        // than the room module's.
        tap(hall.findViewById(com.dream.toffee.modules.hall.R.id.ib_nav_home));
        RoomActivity screen = RoomTools.open(RoomActivity.class);
        // Waits for the settings icon because it appears only once the screen knows the viewer
        // owns the room.
        assertTrue("the owner's settings", AppRun.until(screen.findViewById(R.id.img_room_setting)::isShown, 5000));
        // The room shown must be keyed by the player's own id; the server state is read the same
        // way elsewhere, with rooms.get(me).
        assertEquals("my room's id", String.valueOf(me), ((TextView) screen.findViewById(R.id.tv_id_num_room)).getText().toString().trim());
        return screen;
    }

    /** The room's Announcement, opened (and closed) until it shows the text: the room learns it by a push. */
    private static boolean announced(RoomActivity screen, String text, String picture) {
        // Each poll opens the dialog and closes it again, so the next poll sees text refreshed by
        // any push that arrived in between.
        return AppRun.until(() -> {
            tap(screen.findViewById(R.id.room_announcement));
            // The text shown is compared on every poll: before the push lands, the dialog shows
            // the old text and the poll fails.
            boolean shows = text.contentEquals(((TextView) shown(R.id.greeting_tv)).getText());
            if (shows) {
                // The picture is taken only on the poll that matched, while the dialog is still
                // open.
                RoomTools.picture(picture);
            }
            // Tapping the root view closes the dialog whether or not it matched, so no dialog
            // stays open after this returns.
            tap(shown(R.id.root_view));
            return shows;
        }, 5000);
    }

    /** The room's chat list, once it shows the text as one line. */
    private static boolean chatted(RoomActivity screen, String text, String picture) throws Exception {
        // Filled again on every poll with the chat rows whose text matches.
        java.util.ArrayList<View> lines = new java.util.ArrayList<>();
        boolean once = AppRun.until(() -> {
            // Lets the main looper run 100 ms of posted work, so newly pushed chat rows are laid
            // out before they are searched.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the chat list lays out its rows
            lines.clear();
            // The search covers only the chat list, so the same text shown elsewhere on the screen
            // does not count.
            screen.findViewById(R.id.rv_room_talk).findViewsWithText(lines, text, View.FIND_VIEWS_WITH_TEXT);
            // The count must be exactly one: a missing line fails, and so does a duplicated one.
            return lines.size() == 1;
        }, 5000);
        // Taken whether the poll matched or timed out, so a failure still leaves a picture of the
        // chat.
        RoomTools.picture(picture);
        return once;
    }

    @Test
    public void renameLockAdminAndKickFromTheScreen() throws Exception {
        // a new player, no room yet; between his two entries an id with no room is refused
        HallActivity hall = HallBrowseTest.hall("13513000001");
        // The logged-in player's id; it is also his room's key in the server state.
        long me = ServiceManager.get(com.galdador.xhx.serviceapi.user.UserComponent.class).getUserSession().getAsset().getId();
        RoomActivity first = home(hall, me);
        RoomTools.picture("RoomOwner-home");
        InRoomTest.answerMicNotice();
        // Both labels are read from resources, so the checks below hold whatever the app's
        // language.
        String leave = first.getString(R.string.room_bar_leave), report = first.getString(R.string.share_report_room);
        assertTrue(AppRun.until(() -> RoomTools.find("邀请小伙伴一起来玩吧") != null, 5000)); // the owner's invite line
        // The invite button is looked up under the invite line's parent, because the line's text
        // alone identifies the row.
        tap(((View) RoomTools.find("邀请小伙伴一起来玩吧").getParent()).findViewById(R.id.tv_blank_invite));
        // The share sheet counts as open once its QQ entry is shown.
        shown(R.id.share_qq);
        assertNull("no Leave room on Invite's sheet", RoomTools.find(leave));
        assertNull("no Report on Invite's sheet", RoomTools.find(report));
        RoomTools.picture("RoomOwner-invite");
        tap(shown(R.id.cancel));
        // The same close button opens More; here the sheet must carry both Report and Leave room,
        // unlike Invite's.
        tap(first.findViewById(R.id.ibt_room_close)); // More, after Invite
        assertTrue("Report on More's sheet", AppRun.until(() -> RoomTools.find(report) != null, 3000));
        assertTrue("Leave room on More's sheet", RoomTools.find(leave) != null);
        RoomTools.picture("RoomOwner-more");
        RoomTools.tap(leave);
        // Leaving must reach the server: the player is no longer among his own room's members.
        assertTrue("out of my room on the server", onServer(() -> !server.state.rooms.get(me).members.contains(me)));
        RoomTools.close(first);
        ServiceManager.get(com.dream.toffee.room.entry.RoomEnterService.class).enterRoom(99999999); // a hall card's enter, of an id the server has no room for
        RoomActivity none = RoomTools.open(RoomActivity.class);
        // The app closes the screen it opened for the unknown id.
        assertTrue("no room by that id", AppRun.until(none::isFinishing, 5000));
        RoomTools.close(none);
        State.Room room;
        // The room is read under the lock; the same object is then used for every later server
        // check.
        synchronized (server.state) {
            room = server.state.rooms.get(me);
        }
        State.Account her = RoomTools.seat(room, 2, "8613513000098");
        State.Account him = RoomTools.seat(room, 3, "8613513000097");
        State.Account owner;
        synchronized (server.state) {
            // Setting each account's roomId under the lock keeps the server's account and room
            // records in step.
            her.roomId = room.id;
            him.roomId = room.id;
            owner = server.state.accounts.get(room.ownerId);
        }
        RoomActivity screen = home(hall, me); // the same room, with the two seated since
        RoomContext rc = ServiceManager.get(RoomContext.class);

        tap(screen.findViewById(R.id.img_room_setting));
        // The name before the rename, used to prove a one-letter name leaves it unchanged.
        String before = room.name;
        tap(shown(R.id.edt_room_name_set));
        ((EditText) shown(R.id.edt_room_name)).setText("N");
        tap(shown(R.id.btn_dialog_secret_yes));
        // A fixed 500 ms wait, since the condition is never true: a request, if one were sent, has
        // time to reach the server before the unchanged name is checked.
        AppRun.until(() -> false, 500);
        assertTrue("a one-letter name is not sent", onServer(() -> before.equals(room.name)));
        // The name dialog is still open after the refused name, so it is cancelled before the name
        // is entered again.
        tap(shown(R.id.btn_dialog_secret_cancel));
        tap(shown(R.id.edt_room_name_set));
        ((EditText) shown(R.id.edt_room_name)).setText("Night owls");
        tap(shown(R.id.btn_dialog_secret_yes));
        // The server must hold the new name before the title is checked, so the title check below
        // waits for the room's update rather than for a local echo.
        assertTrue(onServer(() -> "Night owls".equals(room.name)));
        assertTrue(AppRun.until(() -> "Night owls".equals(((TextView) screen.findViewById(R.id.tv_name_room)).getText().toString()), 5000));
        RoomTools.picture("RoomOwner-renamed");
        tap(shown(R.id.edt_room_announce));
        ((EditText) shown(R.id.edt_room_announce)).setText("Quiet after ten");
        tap(shown(R.id.btn_dialog_secret_yes));
        assertTrue(onServer(() -> "Quiet after ten".equals(room.notice)));
        // Saving closes the settings sheet; the announcement has already reached the server on the
        // dialog's OK.
        tap(shown(R.id.save_btn));
        assertTrue("the room's Announcement", announced(screen, "Quiet after ten", "RoomOwner-announcement"));
        assertTrue("the announcement's chat line", chatted(screen, "Quiet after ten", "RoomOwner-announcement-chat"));
        tap(screen.findViewById(R.id.img_room_setting));
        // The reopened settings must show the announcement the server holds, not an empty field.
        assertEquals("the reopened settings", "Quiet after ten", ((TextView) shown(R.id.edt_room_announce)).getText().toString());
        tap(shown(R.id.save_btn));

        // Opens the tools sheet and picks the lock tool from it.
        RoomTools.tool(screen, R.string.room_lock);
        View ok = shown(R.id.btn_dialog_secret_yes);
        assertNull("the tools sheet closes under the dialog", RoomTools.view(R.id.tools_list));
        // OK is enabled only at six characters: "12345" keeps it off, and "123456" turns it on.
        assertFalse("OK is off before a password", ok.isEnabled());
        EditText secret = (EditText) shown(R.id.edt_dialog_room_secret);
        secret.setText("12345");
        assertFalse("OK is off before the sixth character", ok.isEnabled());
        secret.setText("123456");
        assertTrue(ok.isEnabled());
        RoomTools.picture("RoomOwner-password");
        tap(ok);
        // The server stores the password exactly as typed.
        assertTrue(onServer(() -> "123456".equals(room.password)));
        // Clicks the tools button directly, without RoomTools.tap.
        screen.findViewById(R.id.ibt_addtools).performClick();
        // Once the room is locked, the tools offer unlock in place of lock.
        assertTrue("the tools offer to unlock", AppRun.until(() -> RoomTools.find(screen.getString(R.string.room_unlock)) != null, 5000));
        // Counts every window showing a tools list; exactly one means reopening the tools does not
        // stack a second sheet.
        assertEquals("one tools sheet", 1, AppRun.windows().stream().filter(w -> w.findViewById(R.id.tools_list) != null && w.findViewById(R.id.tools_list).isShown()).count());
        assertTrue("the tool bar's lock", AppRun.until(screen.findViewById(R.id.iv_room_lock)::isShown, 5000));
        RoomTools.picture("RoomOwner-locked");

        State.Account kai;
        synchronized (server.state) {
            // A fresh account for the newcomer, made under the server's lock.
            kai = server.state.newAccount("8613513000096");
            kai.name = "Kai";
        }
        RoomProtos2.RoomFollowRequest enter = new RoomProtos2.RoomFollowRequest();
        enter.roomId = room.id;
        enter.password = "123456"; // they know the password
        // Kai's enter request is sent as him with the correct password; a true result means the
        // server let him in.
        assertTrue(RoomTools.as(kai, "RoomProtocol.EnterRoom", enter)); // Kai comes in after me
        TextView online = screen.findViewById(R.id.tv_online_num_room);
        // Four are online: me, the two seated players and Kai.
        assertTrue("the online count with Kai", AppRun.until(() -> "4".contentEquals(online.getText()), 5000));
        RoomTools.tap(screen.getString(R.string.room_set)); // the tools' settings
        tap(shown(R.id.room_manager));
        RoomAdminActivity admins = RoomTools.open(RoomAdminActivity.class);
        // The admin screen's own online count, also four.
        assertTrue("Kai online with us three", AppRun.until(() -> RoomTools.find("4人") != null, 5000));
        // Kai's row is the parent of the view showing his name.
        View row = (View) RoomTools.find(kai.name).getParent();
        tap(row.findViewById(R.id.tv_switch_admin));
        // The server must record Kai as an admin of this room.
        assertTrue(onServer(() -> room.admins.contains(kai.id)));
        // The admins' count on the admin screen becomes one.
        assertTrue("his row under the admins", AppRun.until(() -> RoomTools.find("1/20人") != null, 5000));
        RoomTools.picture("RoomOwner-admin");
        tap(admins.findViewById(R.id.btnBack));
        RoomTools.close(admins);
        // Closes the settings sheet the admin screen was opened from.
        tap(shown(R.id.save_btn));
        tap(screen.findViewById(R.id.room_players));
        // The online list labels each user with "ID " and the id.
        assertTrue("Kai in the room's online list", AppRun.until(() -> RoomTools.find("ID " + kai.id) != null, 5000));
        RoomTools.picture("RoomOwner-online");
        ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RoomUserFragment")).getDialog().onBackPressed();

        GridView chairs = screen.findViewById(R.id.gv_player_list);
        // The grid leaves out the owner's chair, so position 2 is chair 3, where he was seated
        // with seat(room, 3, …).
        chairs.performItemClick(null, 2, 0); // chair 3, his
        // His card shows his id after "ID: ", which tells it apart from the online list's "ID "
        // label.
        assertTrue("his card", AppRun.until(() -> RoomTools.find("ID: " + him.id) != null, 5000));
        tap(shown(R.id.tv_more_oper));
        tap(shown(R.id.tv_blacklist));
        RoomTools.picture("RoomOwner-block");
        tap(shown(R.id.tv_submit)); // the block's confirm: he may not enter my room
        // The block is recorded on the owner's account, not on the room.
        assertTrue(onServer(() -> owner.blocked.contains(him.id)));
        // Both leave on their own, so that only her kick changes the member count checked below.
        assertTrue(RoomTools.as(him, "RoomProtocol.LeaveRoom", new RoomProtos2.PlayerIdMessage()));
        assertTrue(RoomTools.as(kai, "RoomProtocol.LeaveRoom", new RoomProtos2.PlayerIdMessage()));
        // Re-entering with the correct password still fails, so the refusal comes from the block
        // and not from the lock.
        assertFalse("he is refused at the room's door", RoomTools.as(him, "RoomProtocol.EnterRoom", enter));

        // Lets 1100 ms pass so the chairs' click throttle accepts the next click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the chairs' click throttle
        // Position 1 is chair 2, where she was seated with seat(room, 2, …).
        chairs.performItemClick(null, 1, 0); // chair 2, hers
        assertTrue("her card", AppRun.until(() -> RoomTools.find("ID: " + her.id) != null, 5000));
        RoomTools.picture("RoomOwner-card");
        // The Manage label on her card must fit on one line.
        assertEquals("Manage on one line", 1, ((TextView) RoomTools.find(screen.getString(R.string.word_manage))).getLineCount());
        tap(shown(R.id.tv_manager));
        ListView actions = (ListView) shown(R.id.room_manager);
        // Ends as the index of the last menu item equal to the kick label, so the click does not
        // rely on the menu's order.
        int kick = -1;
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            kick = "踢出房间".equals(actions.getAdapter().getItem(i)) ? i : kick;
        }
        // Clicks the kick item found above.
        actions.performItemClick(null, kick, 0);
        tap(shown(R.id.tv_submit)); // the kick's confirm
        // The kick removes her from the room's members on the server.
        assertTrue(onServer(() -> !room.members.contains(her.id)));
        // The app's own seat 2, the same seat she was put in on the server, must empty as well.
        assertTrue(AppRun.until(() -> rc.getRoomSession().getRoomAction().getSeatAt(2).getChair().player == null, 5000));
        assertTrue("the owner's toast", AppRun.until(() -> InRoomTest.toasted(screen.getString(R.string.room_player_out_2)), 5000));
        // The chat line is built from the app's own string with her name and the owner's, so it
        // matches however the template is worded.
        String line = String.format(screen.getString(R.string.room_kick_out), her.name, owner.name);
        assertTrue("the chat line", AppRun.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the chat list lays out its rows
            return AppRun.dump().contains(line);
        }, 5000));
        RoomTools.picture("RoomOwner-kicked");
        // Chair 2 is grid child 1; its name field must stop showing her.
        assertTrue("her chair is empty", AppRun.until(() -> !her.name.contentEquals(((TextView) chairs.getChildAt(1).findViewById(R.id.tv_gv_head_name)).getText()), 5000));
        // The tool bar's count must equal the server's member count after him, Kai and her have
        // gone.
        assertTrue("the online count after two leaves and a kick", onServer(() -> String.valueOf(room.members.size()).contentEquals(online.getText())));
        tap(screen.findViewById(R.id.img_room_setting));
        tap(shown(R.id.room_manager));
        admins = RoomTools.open(RoomAdminActivity.class);
        // The admin screen's online count now lists only me.
        assertTrue("me alone online", AppRun.until(() -> RoomTools.find("1人") != null, 5000));
        tap(admins.findViewById(R.id.btnBack));
        RoomTools.close(admins);
        tap(shown(R.id.save_btn));
        tap(screen.findViewById(R.id.room_players));
        // The online list's header shows one user.
        assertTrue("the room's online list", AppRun.until(() -> RoomTools.find(screen.getString(R.string.room_user_num, "1")) != null, 5000));
        assertNull("Kai has left it", RoomTools.find("ID " + kai.id));
        ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RoomUserFragment")).getDialog().onBackPressed();

        // The host chair sits outside the grid, in the owner view; tapping its empty background
        // opens its menu.
        tap(screen.findViewById(R.id.rov_room_owner_view).findViewById(R.id.mhv_bg)); // the host chair, empty: its menu's sit
        ListView sit = (ListView) shown(R.id.chair_oper_lv);
        // Item 1 of the empty chair's menu is the sit action.
        assertEquals("上麦", sit.getAdapter().getItem(1));
        sit.performItemClick(null, 1, 0);
        // Sitting on the host chair puts me in seat 0 on the server.
        assertTrue(onServer(() -> room.seatOf(me) == 0));
        assertTrue(AppRun.until(() -> rc.getRoomSession().getSelfMember().isOnChair(), 5000));
        // A fixed 1000 ms wait, since the condition is never true: it gives the voice engine time
        // to take the role the chair gives.
        AppRun.until(() -> false, 1000); // the voice engine takes the role his chair gives
        // The seated owner must be broadcasting on the voice engine.
        assertTrue("the seated owner speaks", AppRun.until(() -> ServiceManager.get(LiveApi.class).isBroadcaster(), 5000));
        RoomTools.picture("RoomOwner-seated");

        // Position 3 is chair 4, which is empty, so its menu offers to lock the chairs.
        chairs.performItemClick(null, 3, 0); // an empty chair's menu locks them all
        ListView menu = (ListView) shown(R.id.chair_oper_lv);
        menu.performItemClick(null, 1, 0);
        // The server must lock both the clicked chair's seat 3 and seat 7, not only the one that
        // was clicked.
        assertTrue(onServer(() -> room.locked[7] && room.locked[3]));
        RoomTools.picture("RoomOwner-chairs-locked");

        // in another's room, the owner kicks me on his phone: my app says so, leaves the room and closes its screen
        State.Room other = RoomTools.roomOf("13513000011");
        State.Account host;
        synchronized (server.state) {
            host = server.state.accounts.get(other.ownerId);
            other.members.add(host.id);
        }
        RoomActivity there = RoomTools.enter(other.id);
        // the chat list's first row (the room's welcome line, blank here) comes with its chat history; his announcement then adds one line
        assertTrue("the chat list's first build", AppRun.later(() -> ((android.view.ViewGroup) there.findViewById(R.id.rv_room_talk)).getChildCount() > 0, 50, 8000));
        RoomProtos2.PlayerAction notice = new RoomProtos2.PlayerAction();
        // The announcement the host sends, as a player action with this type and text.
        notice.type = 4;
        notice.str = "Hosts only on chair 1";
        assertTrue(RoomTools.as(host, "40095", notice)); // he saves an announcement on his phone
        // The same two checks as for my own announcement, now on the other room's screen: its
        // dialog first, then a single chat line.
        assertTrue("his announcement, on my screen", announced(there, notice.str, "RoomOwner-announcement-other"));
        assertTrue("his announcement's chat line, on my screen", chatted(there, notice.str, "RoomOwner-announcement-chat-other"));
        RoomProtos2.ToPlayerRequest out = new RoomProtos2.ToPlayerRequest();
        // The host's request names me as its target.
        out.toPlayerId = owner.id;
        assertTrue(RoomTools.as(host, "40011", out));
        // The toast's template has a placeholder "$", which is replaced with the app's own string
        // before matching.
        String told = screen.getString(R.string.room_player_out_1).replace("$", screen.getString(R.string.u));
        assertTrue("the kick's toast", AppRun.until(() -> InRoomTest.toasted(told), 5000));
        assertTrue("the app leaves the room", AppRun.until(() -> !rc.getRoomSession().isInRoom(), 5000));
        assertTrue("the room screen closes", AppRun.until(there::isFinishing, 5000));
        RoomTools.close(there);
        // The number of toasts shown so far, so that only the toasts after the refused entry are
        // counted below.
        int toasts = shadowOf(there.getApplication()).getShownToasts().size();
        ServiceManager.get(com.dream.toffee.room.entry.RoomEnterService.class).enterRoom(other.id); // a hall card's enter: his blacklist keeps me out
        RoomActivity door = RoomTools.open(RoomActivity.class);
        // The refused entry closes the screen it opened.
        assertTrue("the refusal closes the screen", AppRun.until(door::isFinishing, 5000));
        // A fixed 2000 ms wait, so that any further toast has time to show before they are
        // counted.
        AppRun.until(() -> false, 2000);
        // The toasts after the snapshot must carry one distinct text; a second message beside the
        // refusal fails the check.
        assertEquals("the refusal alone is told", 1, shadowOf(there.getApplication()).getShownToasts().stream().skip(toasts)
                .map(t -> ((TextView) t.getView().findViewById(R.id.textView1)).getText().toString()).distinct().count());

        // My room again, reopened from the hall.
        RoomActivity back = home(hall, me); // my room again, still locked: a player with no password stays out
        assertTrue("the tool bar's lock on return", AppRun.until(back.findViewById(R.id.iv_room_lock)::isShown, 5000));
        tap(back.findViewById(R.id.ibt_addtools));
        assertTrue("the tools offer to unlock", AppRun.until(() -> RoomTools.find(back.getString(R.string.room_unlock)) != null, 5000));
        // The locked room's tools also offer to change the password.
        assertTrue("and the password", AppRun.until(() -> RoomTools.find(back.getString(R.string.room_lock_modify)) != null, 5000));
        RoomTools.picture("RoomOwner-locked-again");
        // Reuses Kai's enter request with an empty password.
        enter.password = "";
        assertFalse("no password, no entry", RoomTools.as(kai, "RoomProtocol.EnterRoom", enter));
    }
}
