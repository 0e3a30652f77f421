/*
 * Asks the music service for one page of hot songs and turns the service's SongEvent replies into
 * view calls. Both handlers receive every SongEvent on the main thread and act only on their own
 * event id: 3 carries a song array that is wrapped into Music objects, merged with local info and
 * shown, and 8 reports a failed load.
 */
package com.dream.toffee.music.ui.hotsong;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.galdador.xhx.serviceapi.music.SongEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotSongPresenter extends MvpPresenter<HotSongView> {

    public void loadHotSongs(int pageNum, int pageSize){
        // The return value is not used; the page reaches the view only through the handlers below.
        ServiceManager.getService(MusicService.class).queryHotCloudMusicList(pageNum, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHotSongMusic(SongEvent songEvent) {
        if (songEvent.getEventId() == 3) {
            // The event's song array becomes a list of Music objects, and mergeLocalInfo then
            // updates those objects before the view sees them.
            List<Music> list = Music.warpList(Arrays.asList(songEvent.getSongList()));
            MusicUtil.mergeLocalInfo(list);
            getView().showMusicList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadHotSongFail(SongEvent songEvent) {
        if (songEvent.getEventId() == 8) {
            getView().showLoadFailure();
        }
    }
}
