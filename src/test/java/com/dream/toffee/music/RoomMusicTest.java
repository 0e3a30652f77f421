/*
 * Drives the music screens of a room through its UI while reading the stub server's state under
 * its lock, to check what reached the server. One account opens its own room, takes a seat and
 * adds three hot songs and one searched song. It plays them and moves through them by a song's end
 * and by the room player's Next, with the expected names worked out from the order the list shows.
 * It also sets the volume, reports a song, pages a search and deletes a song. A second account on
 * the same phone then finds its own list empty.
 */
package com.dream.toffee.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.music.ui.MusicActivity;
import com.dream.toffee.music.ui.report.ReportSongActivity;
import com.dream.toffee.music.ui.search.MusicSearchActivity;
import com.dream.toffee.plugin.RoomTools;
import com.dream.toffee.room.RoomActivity;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.qualara.lib.liveapi.LiveEvents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.State;
import stub.server.StubServer;

/**
 * From the room screen: seated, the player opens music from the tools, adds a hot song, plays it (the room
 * player shows it), sets the volume, reports it, searches the server's songs (a second page adds to the first) and adds one from there; with two more hot songs,
 * a song's end and the room player's Next play the one after the current one in my songs; the room player's Playlist
 * shows my four songs still ready to play, while another account on the phone starts with an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomMusicTest {
    /**
     * The stub server whose state is read and changed only inside synchronized blocks on
     * server.state, since the app's requests change it at the same time.
     */
    private final StubServer server = AppRun.server();
    /**
     * Read for whether a song is playing and at what volume, so the UI's words can be checked
     * against the player's own state.
     */
    private final MusicService music = ServiceManager.get(MusicService.class);

    @Test
    public void aHotSongIsAddedPlayedInTheRoomReportedAndFound() throws Exception {
        // The server keeps phones with the 86 prefix, so the login 13560000021 is looked up below
        // as 8613560000021.
        RoomActivity room = RoomTools.ownRoom("13560000021");
        RoomTools.tap(room.getString(R.string.confirm));
        State.Account me;
        synchronized (server.state) {
            me = server.state.byPhone("8613560000021");
        }
        // Taking a seat comes first; the music tool is opened only after the member shows as on a
        // chair.
        room.findViewById(com.dream.toffee.modules.room.R.id.ibt_up_mic_tip).performClick();
        assertTrue(AppRun.until(() -> ServiceManager.get(RoomContext.class).getRoomSession().getSelfMember().isOnChair(), 5000));
        RoomTools.tool(room, R.string.player_console);
        MusicActivity screen = RoomTools.open(MusicActivity.class);

        RoomTools.tap(screen.getString(R.string.music_hot));
        RecyclerView hot = screen.findViewById(R.id.music_hot_list).findViewById(R.id.rv_my_music);
        // The server offers six hot songs; the test adds rows 0, 2 and 4 of them.
        assertTrue(AppRun.until(() -> hot.getAdapter().getItemCount() == 6, 5000));
        RoomTools.picture("RoomMusic-hot");
        row(hot, 0).findViewById(R.id.iv_download).performClick();
        RecyclerView mine = screen.findViewById(R.id.rv_my_music);
        // Adding the first hot song gives my songs exactly one row, which the server then records
        // as song 1.
        assertTrue(AppRun.until(() -> mine.getAdapter().getItemCount() == 1, 8000));
        assertTrue(AppRun.until(() -> { // the row shows before the server's answer
            synchronized (server.state) {
                return me.songs.contains(1);
            }
        }, 8000));
        row(mine, 0).findViewById(R.id.iv_player_play).performClick();
        assertTrue(AppRun.until(() -> music.getMusicContext().isPlaying(), 5000));
        View bottom = screen.findViewById(R.id.bottom_music_player);
        // The bottom player shows only once a song plays, and it shows the first hot song's name.
        assertTrue(AppRun.until(() -> bottom.isShown() && "Moonlight".contentEquals(((TextView) bottom.findViewById(R.id.player_song_name_tv)).getText()), 3000));
        assertEquals("the play button's word while a song plays", screen.getString(R.string.word_pause), ((TextView) bottom.findViewById(R.id.player_play_word)).getText().toString());

        bottom.findViewById(R.id.player_volume_iv).performClick();
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.player_seekbar) != null && RoomTools.view(R.id.player_seekbar).getWidth() > 0, 5000));
        SeekBar volume = (SeekBar) RoomTools.view(R.id.player_seekbar);
        // The thumb is dragged from the middle to 30% of the width, so the progress lands above 0
        // and below 50; the exact value depends on the bar's padding, so the checks below compare
        // against getProgress itself.
        drag(volume, 0.3f);
        assertEquals(volume.getProgress() + "%", ((TextView) RoomTools.view(R.id.volume_tv)).getText().toString());
        assertTrue(volume.getProgress() > 0 && volume.getProgress() < 50);
        assertEquals(volume.getProgress(), music.getMusicContext().getVolume());
        RoomTools.picture("RoomMusic-volume");
        // A full key press, down then up, sent to the root view of the seek bar's window.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            volume.getRootView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK)); // the back key closes it
        }
        assertTrue(AppRun.until(() -> RoomTools.view(R.id.player_seekbar) == null, 5000));

        bottom.findViewById(R.id.player_report_tv).performClick();
        ReportSongActivity report = RoomTools.open(ReportSongActivity.class);
        RecyclerView reasons = report.findViewById(R.id.rv_report_content_list);
        RoomTools.tapItem(reasons, 1);
        RoomTools.picture("RoomMusic-report");
        report.findViewById(R.id.music_report_song_commit).performClick();
        RoomTools.close(report);
        synchronized (server.state) {
            // Exactly one report is stored for song 1.
            assertEquals(1, (int) server.state.songReports.get(1));
        }

        row(hot, 2).findViewById(R.id.iv_download).performClick(); // a second song; the first row of my songs plays
        assertTrue(AppRun.until(() -> mine.getAdapter().getItemCount() == 2, 8000));
        row(mine, 0).findViewById(R.id.iv_player_play).performClick();
        // The newly added song takes the first row of my songs, so tapping row 0 switches playback
        // to it.
        assertTrue(AppRun.until(() -> "Old Street".contentEquals(((TextView) bottom.findViewById(R.id.player_song_name_tv)).getText()), 5000));
        row(hot, 4).findViewById(R.id.iv_download).performClick(); // a third
        assertTrue(AppRun.until(() -> mine.getAdapter().getItemCount() == 3, 8000));

        RoomTools.tap(screen.getString(R.string.music_search));
        MusicSearchActivity search = RoomTools.open(MusicSearchActivity.class);
        ((EditText) search.findViewById(R.id.music_search_et)).setText("rain");
        search.findViewById(R.id.music_search_iv).performClick();
        RecyclerView found = search.findViewById(R.id.rv_search_music);
        // Only one server song matches rain.
        assertTrue(AppRun.until(() -> found.getAdapter().getItemCount() == 1, 5000));
        assertTrue(RoomTools.find("Summer Rain") != null);
        RoomTools.picture("RoomMusic-search");
        row(found, 0).findViewById(R.id.iv_download).performClick(); // added from the search
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return me.songs.contains(2);
            }
        }, 8000));
        // 21 songs named Echo 1 to Echo 21 are keyed from size() + 1, so their keys follow the
        // songs already there without overwriting any.
        synchronized (server.state) { // more hits than a page holds: scrolled to the end, the next page adds to the first
            for (int k = 1; k <= 21; k++) {
                server.state.songs.put(server.state.songs.size() + 1, new Object[]{"Echo " + k, "Ma", 5});
            }
        }
        ((EditText) search.findViewById(R.id.music_search_et)).setText("Echo");
        search.findViewById(R.id.music_search_iv).performClick();
        // The first page holds 20 of the 21 hits, and the 21st comes only with the next page.
        assertTrue(AppRun.until(() -> found.getAdapter().getItemCount() == 20, 5000));
        // A distance longer than any list, so the list reaches its end and asks for the next page.
        found.scrollBy(0, 100000);
        assertTrue("the second page follows the first", AppRun.until(() -> found.getAdapter().getItemCount() == 21, 5000));
        ((EditText) search.findViewById(R.id.music_search_et)).setText("nothing like it");
        search.findViewById(R.id.music_search_iv).performClick();
        // The list hides and the no-result text shows in its place.
        assertTrue("a search with no match shows no rows", AppRun.until(() -> !found.isShown() && RoomTools.find(search.getString(R.string.music_no_result)) != null, 5000));
        RoomTools.picture("RoomMusic-nohit");
        search.onBackPressed();
        RoomTools.close(search);
        // Three hot songs plus one from the search make four rows.
        assertTrue("the song from the search is in my songs", AppRun.until(() -> mine.getAdapter().getItemCount() == 4, 5000));
        List<String> names = new ArrayList<>();
        // The names are read in row order, and the later index steps wrap around with modulo 4
        // over this list.
        for (int k = 0; k < 4; k++) {
            names.add(((TextView) row(mine, k).findViewById(R.id.tv_song_name)).getText().toString());
        }
        // the playing song's end plays the one after it in my songs, and Next in the room the one after that
        int at = names.indexOf("Old Street");
        EventBus.post(new LiveEvents.AudioMixingFinishedEvent()); // as the voice engine tells of a song's end
        // For example, if Old Street is at index 3, its end plays names.get(0).
        assertTrue("a song's end plays the next", AppRun.until(() -> names.get((at + 1) % 4).contentEquals(((TextView) bottom.findViewById(R.id.player_song_name_tv)).getText()), 5000));

        screen.findViewById(R.id.btnBack).performClick();
        RoomTools.close(screen);
        View player = room.findViewById(R.id.room_player_ll);
        assertTrue(player != null && player.isShown());
        TextView playing = room.findViewById(R.id.player_song_name_tv);
        assertEquals(names.get((at + 1) % 4), playing.getText().toString());
        TextView word = player.findViewById(R.id.player_play_word);
        assertEquals("the room player's word while the song plays", room.getString(R.string.word_pause), word.getText().toString());
        RoomTools.picture("RoomMusic");
        // Each tap on Next moves one row on from the current song: with k from 2 to 4 the song
        // reaches (at + 4) % 4, which is Old Street again.
        for (int k = 2; k <= 4; k++) { // the last's next is the first
            String next = names.get((at + k) % 4);
            player.findViewById(R.id.player_next_iv).performClick();
            assertTrue("next plays " + next, AppRun.until(() -> next.contentEquals(playing.getText()) && music.getMusicContext().isPlaying(), 5000));
        }
        RoomTools.picture("RoomMusic-next");
        RoomTools.tap(player.findViewById(R.id.player_iv)); // pauses
        // The paused word gets a longer limit of 20 seconds than the other waits.
        assertTrue("the room player's word when paused", AppRun.until(() -> room.getString(R.string.word_play).contentEquals(word.getText()), 20000));

        // the room player's Playlist shows my four songs ready to play, and the room player stays
        player.findViewById(R.id.player_list).performClick();
        MusicActivity again = RoomTools.open(MusicActivity.class);
        RecyclerView kept = again.findViewById(R.id.rv_my_music);
        assertTrue("my four songs, each ready to play", AppRun.until(() -> {
            for (int k = 0; k < 4; k++) {
                RecyclerView.ViewHolder shown = kept.findViewHolderForAdapterPosition(k);
                if (kept.getAdapter().getItemCount() != 4 || shown == null || !shown.itemView.findViewById(R.id.iv_player_play).isShown()) {
                    return false;
                }
            }
            return true;
        }, 5000));
        RoomTools.picture("RoomMusic-playlist");
        again.findViewById(R.id.btnBack).performClick();
        RoomTools.close(again);
        // AppRun.later moves the clock on in 100 ms steps while it waits, up to 5 seconds.
        assertTrue("the room player stays", AppRun.later(() -> room.findViewById(R.id.room_music_icon).isShown(), 100, 5000));
        // The small player is tapped to bring back the full one; Old Street is playing from the
        // loop above, so Next goes to (at + 1) % 4.
        room.findViewById(R.id.room_small_player_rl).performClick();
        player.findViewById(R.id.player_next_iv).performClick();
        assertTrue("next plays " + names.get((at + 1) % 4), AppRun.until(() -> names.get((at + 1) % 4).contentEquals(playing.getText()) && music.getMusicContext().isPlaying(), 5000));
        RoomTools.picture("RoomMusic-back");

        // my song's long press, confirmed, takes it off my list and the server's
        RoomTools.tool(room, R.string.player_console);
        RecyclerView list = RoomTools.open(MusicActivity.class).findViewById(R.id.rv_my_music);
        // A long press on the first row, confirmed, should leave three rows in the list and three
        // songs on the server.
        row(list, 0).performLongClick();
        RoomTools.tap(room.getString(R.string.confirm));
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertTrue(AppRun.until(() -> { // the row goes before the server's answer
            synchronized (server.state) {
                return me.songs.size() == 3;
            }
        }, 5000));

        // another account on the same phone starts with its own empty list
        RoomTools.leave();
        RoomActivity other = RoomTools.ownRoom("13560000022");
        RoomTools.tap(other.getString(R.string.confirm));
        other.findViewById(com.dream.toffee.modules.room.R.id.ibt_up_mic_tip).performClick();
        assertTrue(AppRun.until(() -> ServiceManager.get(RoomContext.class).getRoomSession().getSelfMember().isOnChair(), 5000));
        RoomTools.tool(other, R.string.player_console);
        MusicActivity theirs = RoomTools.open(MusicActivity.class);
        RecyclerView their = theirs.findViewById(R.id.rv_my_music);
        // Both an empty adapter and the visible empty group are required.
        assertTrue("the other account's my songs are empty", AppRun.until(() -> their.getAdapter().getItemCount() == 0 && theirs.findViewById(R.id.empty_group).getVisibility() == View.VISIBLE, 5000));
        RoomTools.picture("RoomMusic-other");
    }

    /** The row of the list at the position, once laid out. */
    private static View row(RecyclerView list, int position) {
        // The position must have a laid-out holder within three seconds, otherwise the assertion
        // fails instead of a null being returned.
        assertTrue(AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null, 3000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags the seek bar's thumb to the fraction of its width and lets go. */
    private static void drag(SeekBar bar, float to) {
        // All three events share the down time t, and the move and the lift come 50 and 100 ms
        // later at the target x.
        long t = SystemClock.uptimeMillis();
        // The coordinates are local to the bar, because the events go straight to the bar and not
        // through the window.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
        // The condition is never true, so this always waits the full 100 ms and lets the bar's
        // change settle; the result is ignored.
        AppRun.until(() -> false, 100);
    }
}
