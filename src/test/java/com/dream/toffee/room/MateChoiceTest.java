/*
 * Walks one matched mate choice round and two unmatched ones on an admin's screen in a dating
 * room. The admin takes the empty chair 1 from its menu, and the start icon appears there. That
 * same icon starts a round, publishes it once the countdown allows, and starts the next round.
 * Picks are sent as the seated players, and match pushes are collected over the event bus. The
 * chat rows, the match card and its full-size view are checked against the stub's state and the
 * colours of its pictures. endsUnmatched repeats the publish-then-restart cycle, and counts the
 * no-match lines so that each round adds exactly one.
 */
package com.dream.toffee.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dream.toffee.plugin.RoomTools.tap;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvenix.core.EventBus;
import com.dream.toffee.AppRun;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.widgets.chat.ShowBigImage;
import com.galdador.xhx.serviceapi.app.ImageUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import app.proto2.RoomProtos2;
import stub.server.State;
import stub.server.StubServer;

/** From the room screen: a room admin takes chair 1 of a dating room, the host's, from its menu, starts a mate choice; two players pick each other; he publishes and the pair shows in the chat, its names and room link on their words, and its card (picture and name); rounds where one picks and where nobody picks end too, each with the no-match line; the dating lines show no Invite and no empty row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MateChoiceTest {
    private final StubServer server = AppRun.server();

    /** Collects the match pushes (100133) as the app gets them. */
    public static class Matches {
        /**
         * A copy-on-write list, so the subscriber can add to it while the test reads it.
         */
        final List<RoomProtos2.MatchResult> seen = new CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(RoomProtos2.MatchResult m) {
            seen.add(m);
        }
    }

    @Test
    public void anAdminHostsFromChairOneAndPublishes() throws Exception {
        State.Room room = RoomTools.roomOf("13571000001");
        State.Account her = RoomTools.seat(room, 3, "8613571000098");
        State.Account him = RoomTools.seat(room, 4, "8613571000097");
        long me = AppRun.login("13571000002");
        synchronized (server.state) {
            her.name = "Ann";
            him.name = "Bob";
            room.pattern = 60; // a dating room
            room.greeting = "Welcome"; // its welcome line, the chat's first row
            room.admins.add(me); // its owner made me an admin
        }
        RoomActivity screen = RoomTools.enter(room.id);
        tap(RoomTools.shown(R.id.tv_submit)); // the mic permission's OK
        View start = screen.findViewById(R.id.date_start_select_icon);
        // The icon is shown only on the host's chair, so it must stay hidden until the admin sits
        // there.
        assertFalse("no start icon off the host's chair", start.isShown());
        ((GridView) screen.findViewById(R.id.gv_player_list)).performItemClick(null, 0, 0); // chair 1, empty
        ListView menu = (ListView) RoomTools.shown(R.id.chair_oper_lv);
        assertEquals("上麦", menu.getAdapter().getItem(0));
        RoomTools.picture("MateChoice-host-menu");
        menu.performItemClick(null, 0, 0);
        assertTrue("me on chair 1", AppRun.until(() -> {
            synchronized (server.state) {
                return room.seats[1] == me;
            }
        }, 5000));
        // The icon showing up confirms that the app has seen the admin move onto the host's chair.
        assertTrue("the host's start icon", AppRun.until(start::isShown, 5000));
        RoomTools.picture("MateChoice-dating");

        tap(start);
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.mateOpen;
            }
        }, 5000));
        RoomProtos2.PlayerIdMessage2 pick = new RoomProtos2.PlayerIdMessage2();
        pick.playerId = him.id;
        // Each of the two picks the other, which is what makes a match once the round is
        // published.
        assertTrue(RoomTools.as(her, "40035", pick)); // the players pick each other on their phones
        pick.playerId = her.id;
        assertTrue(RoomTools.as(him, "40035", pick));

        TextView count = (TextView) screen.findViewById(R.id.tv_dating_countDown); // a result only after 10 s of it
        // The pattern accepts one or two digits from 0 to 79, so the label has to show a plain
        // number before the start icon is tapped again.
        assertTrue("the countdown", AppRun.later(() -> count.isShown() && count.getText().toString().matches("[0-7]?[0-9]"), 500, 30000));
        assertTrue("the dialog", RoomTools.view(R.id.tv_dating_confirm_number) != null);
        // The subscriber is registered just before publishing, so the first item it collects is
        // this round's match, whose card key is used for the card checks below.
        Matches matches = new Matches();
        EventBus.register(matches);
        tap(start); // now it publishes
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return !room.mateOpen;
            }
        }, 5000));
        TextView card = (TextView) RoomTools.shown(R.id.tv_player_one_name); // the pair's card
        assertEquals("Ann & Bob", card.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // it fades in
        RoomTools.picture("MateChoice-matched");
        assertTrue("dialog and countdown closed", RoomTools.view(R.id.tv_dating_confirm_number) == null && RoomTools.view(R.id.tv_dating_countDown) == null);
        // Once the round is published, the icon goes back to its start picture, checked by the
        // drawable resource it was created from.
        assertEquals("the start picture", R.drawable.date_startselect_icon, shadowOf(start.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(start); // a new round
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return room.mateOpen;
            }
        }, 5000));
        // The expected chat line is the service module's format filled with her name and then his,
        // in that order.
        String line = screen.getString(com.galdador.xhx.service.impl.R.string.skin_room_notic_made_friends, her.name, him.name);
        assertTrue("the pair in the chat", AppRun.until(() -> {
            // Each poll first runs 100 ms of the main looper, so queued chat updates are laid out
            // before the dump is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppRun.dump().contains(line);
        }, 5000));
        TextView pair = (TextView) RoomTools.find(line);
        assertFalse("no Invite over the pair's line", ((View) pair.getParent()).findViewById(R.id.tv_blank_invite).isShown());
        Spanned text = (Spanned) pair.getText(); // each name's colour and link, then the room link
        // The clickable spans, in text order, must cover exactly her name, then his name, then the
        // room link text.
        assertEquals(Arrays.asList(her.name, him.name, "Go see"), Arrays.stream(text.getSpans(0, text.length(), ClickableSpan.class))
                .map(s -> text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)).toString()).collect(Collectors.toList()));
        // A row with no empty space under its line has a parent whose height equals the text
        // view's bottom edge.
        assertTrue("no empty row under the pair's line", pair.getHeight() > 0 && ((View) pair.getParent()).getHeight() == pair.getBottom());
        RecyclerView talk = screen.findViewById(R.id.rv_room_talk);
        // Each chat row is drawn into a bitmap and must have at least one pixel that is not zero,
        // which catches rows that draw nothing.
        for (int i = 0; i < talk.getChildCount(); i++) { // each row draws something
            Bitmap row = RoomTools.drawn(talk.getChildAt(i));
            int[] px = new int[row.getWidth() * row.getHeight()];
            row.getPixels(px, 0, row.getWidth(), 0, 0, row.getWidth(), row.getHeight());
            assertTrue("no blank row in the chat: " + i, Arrays.stream(px).anyMatch(p -> p != 0));
        }
        // Only the first collected match is used below, so no more pushes are needed.
        EventBus.unregister(matches);
        View cardName = RoomTools.find("交友卡片 ：");
        assertTrue("the match card's name", cardName != null && cardName.isShown());
        View photo = ((View) cardName.getParent()).findViewById(R.id.civ_photo_imag);
        // The card URL is built from the pushed card key with 1 and cut down to its path, because
        // the expected colour is looked up by path, as with the emoji pictures.
        String path = java.net.URI.create(ImageUrls.getDateRoomCardUrl(matches.seen.get(0).match.cardKey, 1)).getPath();
        assertTrue("the match card's picture", AppRun.until(() -> RoomEmojiTest.shows(photo, StubServer.colour(path)), 5000));
        RoomTools.picture("MateChoice-card");
        RoomTools.touch(photo); // the card full size, with Save
        ShowBigImage big = RoomTools.open(ShowBigImage.class);
        // The full-size screen gets the extra bigimag set to 2 and the raw card key as picUrl. The
        // URL built with 0 in place of 1 gives the path of its full-size picture.
        assertEquals(2, big.getIntent().getIntExtra("bigimag", 0));
        assertEquals(matches.seen.get(0).match.cardKey, big.getIntent().getStringExtra("picUrl"));
        String full = java.net.URI.create(ImageUrls.getDateRoomCardUrl(matches.seen.get(0).match.cardKey, 0)).getPath();
        assertTrue("the card full size", AppRun.until(() -> RoomEmojiTest.shows(big.findViewById(com.dream.toffee.R.id.image), StubServer.colour(full)), 5000));
        View save = big.findViewById(com.dream.toffee.R.id.llt_save_pic);
        assertTrue("its Save, no Delete", save.isShown() && save.getHeight() > 0 && !big.findViewById(com.dream.toffee.R.id.llt_delete_pic).isShown());
        RoomTools.picture("MateChoice-card-big");
        big.onBackPressed();
        RoomTools.close(big);
        // After closing, the room's decor view must be in the window list and the big image's must
        // not.
        assertTrue("back in the room", photo.isShown() && AppRun.windows().contains(screen.getWindow().getDecorView()) && !AppRun.windows().contains(big.getWindow().getDecorView()));

        // The pick message is reused from the first round, so its player id is set again before
        // her next pick.
        pick.playerId = him.id;
        assertTrue(RoomTools.as(her, "40035", pick)); // she picks him, he picks nobody
        // The last argument is the total number of no-match lines expected in the chat so far, not
        // a count for this round.
        endsUnmatched(room, start, count, 1);
        endsUnmatched(room, start, count, 2); // nobody picks
        // After the second helper call a third round is running; seeing its countdown and a single
        // dialog shows that restarting did not stack dialogs.
        assertTrue("the countdown", AppRun.later(() -> count.isShown() && count.getText().toString().matches("[0-7]?[0-9]"), 500, 30000));
        assertEquals("one dialog", 1, AppRun.windows().stream().filter(w -> w.findViewById(R.id.tv_dating_confirm_number) != null).count());
    }

    /** The running round, published once its countdown allows, ends with the n-th no-match line, the dialog and countdown closed and the start picture; the next tap starts one new round. */
    private void endsUnmatched(State.Room room, View start, TextView count, int lines) throws Exception {
        assertTrue("the countdown", AppRun.later(() -> count.isShown() && count.getText().toString().matches("[0-7]?[0-9]"), 500, 30000));
        // Exactly one window may hold the confirm dialog, so a repeated start must not open a
        // second one.
        assertEquals("one dialog", 1, AppRun.windows().stream().filter(w -> w.findViewById(R.id.tv_dating_confirm_number) != null).count());
        tap(start);
        assertTrue("the no-match line", AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Splitting the dump on the line with limit -1 gives one piece more than the number of
            // times it occurs; for example, two lines give three pieces, and 3 − 1 = 2.
            return AppRun.dump().split("很遗憾，本次互选无人成功牵手。", -1).length - 1 == lines;
        }, 5000));
        View none = RoomTools.find("很遗憾，本次互选无人成功牵手。");
        assertFalse("no Invite over the no-match line", ((View) none.getParent()).findViewById(R.id.tv_blank_invite).isShown());
        assertTrue("no empty row under the no-match line", none.getHeight() > 0 && ((View) none.getParent()).getHeight() == none.getBottom());
        // Publishing closes the confirm dialog and the countdown, so neither view can be found any
        // more.
        assertTrue("dialog and countdown closed", RoomTools.view(R.id.tv_dating_confirm_number) == null && RoomTools.view(R.id.tv_dating_countDown) == null);
        assertEquals("the start picture", R.drawable.date_startselect_icon, shadowOf(start.getBackground()).getCreatedFromResId());
        RoomTools.picture("MateChoice-unmatched-" + lines);
        // Time is moved forward two seconds before the restart tap, the same gap the matched round
        // leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(start);
        assertTrue("a new round", AppRun.until(() -> {
            synchronized (server.state) {
                return room.mateOpen;
            }
        }, 5000));
    }
}
