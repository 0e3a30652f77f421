/*
 * Builds the list of importable local songs for MusicLocalView and imports a chosen subset.
 * refreshLocalMusic reads the music service's local list, removes songs MusicUtil already counts
 * as local, and shows the rest or an empty state. enqueueSongs edits the caller's list in place,
 * writes what remains to the music database, then posts a player start event.
 */
package com.dream.toffee.music.ui.local;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.dream.toffee.music.download.MusicDownloader;
import com.dream.toffee.music.db.MusicDbService;
import com.dream.toffee.music.ui.adapter.MusicUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MusicLocalPresenter extends MvpPresenter<MusicLocalView> {

    /**
     * 刷新本地音乐列表
     */
    public void refreshLocalMusic() {
        // With no view attached, nothing is queried or shown.
        if (getView() == null) {
            return;
        }

        if (queryLocalMusic().size() > 0) {
            // queryLocalMusic runs again here, so the service list is read a second time and the
            // shown list comes from that second read.
            getView().showMusic(queryLocalMusic());
        } else {
            getView().showEmpty();
        }
    }

    private List<Music> queryLocalMusic() {
        List<Music> localMusicList = ServiceManager.getService(MusicService.class).getLocalMusicList();

        List<Music> items = new ArrayList<>();
        // A null or empty service list yields an empty result, which leads to showEmpty.
        if (localMusicList != null && !localMusicList.isEmpty()) {

            for (Music localMusic : localMusicList) {
                if (!MusicUtil.isLocal(localMusic)) {
                    items.add(localMusic);
                }
            }
        }

        return items;
    }

    /**
     * 导入歌曲
     */
    public void enqueueSongs(List<Music> musicList) {
        if (null != musicList && !musicList.isEmpty()) {

            List<Music> localMusicList = MusicDownloader.getInstance().getLocalMusics();
            // The map is keyed by song id; if two downloaded songs share an id, the later one is
            // kept, and a lookup only needs a non-null hit.
            Map songIdMap = new HashMap<>();
            for (Music music : localMusicList) {
                songIdMap.put(music.getSongId(), music);
            }
            for (Iterator<Music> iterator = musicList.iterator(); iterator.hasNext(); ) {
                Music music = iterator.next();
                // Removal goes through the iterator so the list can shrink safely during the loop;
                // an item with duration under 30000 or an id already in the map is dropped.
                if (music.getDuration() < 30000 || songIdMap.get(music.getSongId()) != null) {
                    iterator.remove();
                }
            }
            // Order is reversed before insertion; a list A, B, C is stored as C, B, A.
            Collections.reverse(musicList);
            MusicDbService.getInstance().insertAll(musicList);
            // The start event is posted even if filtering removed every song.
            EventBus.post(new PlayerEvent.PlayerStartEvent());
        }
    }

}
