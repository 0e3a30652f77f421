/*
 * Keeps the downloaded-song database in step with the user's cloud list, and pushes the resulting
 * local list to both the view and the player's shared song list. Local loads are synchronous
 * through loadLocalMusic. Cloud results arrive only as SongEvent posts, handled by
 * showMyCloudMusic for id 1 and addSongEvent for id 6. Every call into the view is guarded because
 * no view may be attached.
 */
package com.dream.toffee.music.ui.mysong;

import com.dream.toffee.music.db.MusicDbService;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dalsarel.data.FileData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyMusicPresenter extends MvpPresenter<MyMusicView> {

    /**
     * Unlike the fragment's first load, a matching user here triggers only a local reload, with no
     * cloud query.
     */
    public void refreshMusic() {
        if (checkUserChanged()) {
            queryCloudMusic();
        } else {
            loadLocalMusic();
        }
    }

    /**
     * Only the first stored song decides the owner. For example, with uid 42 and a first song
     * stored under 17, the database is wiped, the player config is cleared, both events are
     * posted, the empty view is shown and true is returned. A uid of 0 or an empty store never
     * triggers the wipe.
     */
    public boolean checkUserChanged() {
        List<Music> musics = MusicDownloader.getInstance().getLocalMusics();
        long uid = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        if (musics.size() > 0) {
            Music firstSong = musics.get(0);
            long filesUserid = firstSong.getUserid();
            if (uid != 0 && (filesUserid != uid)) {
                MusicDbService.getInstance().deleteAll();
                EventBus.post(new PlayerEvent.PlayerUpdateEvent());
                ServiceManager.getService(MusicService.class).getMusicContext().cleanPlayerConfig();
                EventBus.post(new SongEvent(7));
                if (getView() != null) {
                    getView().showEmptyView();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * load local music
     */
    public void loadLocalMusic() {
        // The same list object goes to the player context and to the view, so both see the same
        // songs in the same order.
        List<Music> musicList = MusicDownloader.getInstance().getLocalMusics();
        ServiceManager.getService(MusicService.class).getMusicContext().setSongList(musicList);
        if (getView() != null) {
            getView().showMusicList(musicList);
        }
    }

    /**
     * query my music list from cloud
     */
    public void queryCloudMusic() {
        // Asks for page 1 with a size of 1000; the reply is handled when a SongEvent with id 1 is
        // posted.
        ServiceManager.getService(MusicService.class).queryMyCloudMusicList(1, 1000);
    }


    public void deleteCloudMusic(int songId) {
        ServiceManager.getService(MusicService.class).deleteMyMusic(songId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMyCloudMusic(SongEvent event) {
        // Syncs the database with the cloud list, re-reads it, then posts a seek event so the
        // fragment redraws its rows.
        if (1 == event.getEventId()) {
            syncLocalMusic(Music.warpList(Arrays.asList(event.getSongList())));
            loadLocalMusic();
            EventBus.post(new PlayerEvent.PlayerSeekEvent());
        }
    }

    /**
     * Inserts cloud songs missing locally and removes uploaded local songs that are no longer in the cloud.
     *
     * @param cloudSongList songs returned by the cloud query
     */
    private void syncLocalMusic(List<Music> cloudSongList) {
        List<Music> uploadedLocalList = MusicDbService.getInstance().listUploaded();
        List<Music> deletedList = new ArrayList<>(uploadedLocalList);
        List<Music> insertList = new ArrayList<>(cloudSongList);

        // removeAll matches entries using Music.equals. For example, cloud [A,B,C] and uploaded
        // local [B,D] give an insert list of [C,A] after the reverse, and a delete list of [D].
        insertList.removeAll(uploadedLocalList);
        Collections.reverse(insertList);
        MusicDbService.getInstance().insertAll(insertList);

        deletedList.removeAll(cloudSongList);
        for (Music music : deletedList) {
            MusicDbService.getInstance().deleteMusic(music);
            // The file is deleted only if it exists at the stored path.
            if (FileData.isFileExist(music.getPath())) {
                FileData.deleteFile(music.getPath());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSongEvent(SongEvent event) {
        // Id 6 carries one song: a song MusicUtil treats as local is updated, any other is
        // inserted, and the list is reloaded only when isLoad() is true.
        if (event.getEventId() == 6) {
            if (MusicUtil.isLocal(event.music)) {
                MusicDbService.getInstance().updateMusic(event.music);
            } else {
                MusicDbService.getInstance().insertMusic(event.music);
            }
            if (event.isLoad()) {
                loadLocalMusic();
            }
        }
    }


}
