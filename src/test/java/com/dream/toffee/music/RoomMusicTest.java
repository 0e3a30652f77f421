package com.dream.toffee.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvenix.core.service.ServiceManager;
import com.dream.toffee.AppRun;
import com.dream.toffee.Events;
import com.dream.toffee.music.download.MusicDownloader;
import com.galdador.downloadcenter.task.DownloadListener;
import com.galdador.downloadcenter.task.DownloadTask;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.SongEvent;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

/** J38: the server's songs are listed and searched; a song fetched as the song list does plays in the room and joins my songs. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {
    private final StubServer server = AppRun.server();
    private final Events events = new Events();
    private final MusicService music = ServiceManager.get(MusicService.class);

    @After
    public void close() {
        events.close();
    }

    private List<Music> songs(int eventId) {
        assertTrue(AppRun.until(() -> events.last(SongEvent.class) != null && events.last(SongEvent.class).getEventId() == eventId, 5000));
        return Music.warpList(Arrays.asList(events.last(SongEvent.class).getSongList()));
    }

    @Test
    public void aSearchedSongIsFetchedAndPlays() {
        long me = AppRun.login("13560000021");
        RoomContext rc = AppRun.enterOwnRoom();
        rc.getRoomBasicMgr().getRoomController().onUserUpdate(me, 1);
        events.await(RoomEvents.SitChairSuccess.class);
        music.queryHotCloudMusicList(1, 20);
        assertEquals(6, songs(SongEvent.HOT_SONG).size());
        events.clear();
        music.queryKeyWordMiusicList("rain", 1, 20);
        List<Music> found = songs(SongEvent.SEARCH);
        assertEquals(1, found.size());
        Music song = found.get(0);
        assertEquals("Summer Rain", song.getName());
        // as the song list does when a song is tapped: fetch its file, add it to my songs, play it
        MusicDownloader.getInstance().download(song, new DownloadListener() {
            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onComplete(DownloadTask task) {
                music.updateMyMusic(song.getSongId());
                song.setPath(task.getFilePath());
                music.play(song);
            }

            @Override
            public void onError(DownloadTask task, int errorType, String errorInfo) {
            }
        });
        assertTrue(AppRun.until(() -> music.getMusicContext().isPlaying(), 8000));
        assertEquals(song.getSongId(), music.getMusicContext().getCurrentMusic().getSongId());
        assertTrue(AppRun.until(() -> {
            synchronized (server.state) {
                return server.state.accounts.get(me).songs.contains(song.getSongId());
            }
        }, 5000));
    }

    @Test
    public void aSongNotFetchedDoesNotPlay() {
        AppRun.login("13560000022");
        music.queryHotCloudMusicList(1, 20);
        Music tapped = songs(SongEvent.HOT_SONG).get(0);
        music.play(tapped);
        AppRun.until(() -> false, 500);
        Music current = music.getMusicContext().getCurrentMusic();
        assertFalse(current != null && current.getSongId() == tapped.getSongId());
    }
}
