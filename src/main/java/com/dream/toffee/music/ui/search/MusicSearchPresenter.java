package com.dream.toffee.music.ui.search;

import com.dream.toffee.music.R;
import com.dream.toffee.music.db.MusicDbService;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.ToastUtils;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.SongEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicSearchPresenter extends MvpPresenter<MusicSearchView> {

    /**
     * Replaced with local matches on each first-page search; later pages are appended to it. It
     * stays null until the first search with a non-empty keyword.
     */
    List<Music> searchResults;

    /**
     * 搜索音乐
     */
    public void searchMusic(String keyWord, int page, int pageSize) {
        // An empty keyword only shows a toast. searchResults and the shown list keep their
        // previous contents.
        if (StringUtil.isEmpty(keyWord)) {
            ToastUtils.showById(R.string.music_no_keyword);
            return;
        }
        // Local matches go in first. The remote page arrives later as a SongEvent and is appended
        // after them.
        if (page == 1) {
            searchResults = searchLocalMusic(keyWord);
        }
        ServiceManager.getService(MusicService.class).queryKeyWordMiusicList(keyWord, page, pageSize);
    }

    public List<Music> searchLocalMusic(String keyWord) {
        List<Music> keyWordMusics = new ArrayList<>();
        List<Music> mPlayLists = MusicDbService.getInstance().listLocal();
        for (Music music : mPlayLists) {
            try {
                // Matching is a case-sensitive substring test on album, artist or name. A null
                // field throws, and the catch skips that song only.
                if (music.getAlbum().contains(keyWord) || music.getArtist().contains(keyWord) || music.getName().contains(keyWord)) {
                    keyWordMusics.add(music);
                }
            } catch (Exception e) {
                Logger.log(e.getLocalizedMessage());
            }
        }
        return keyWordMusics;
    }

    /**
     * 显示音乐列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHotSongMusic(SongEvent event) {
        // Only event id 2 carries search results here.
        if (event.getEventId() == 2 && searchResults != null) {
            List<Music> list = Music.warpList(Arrays.asList(event.getSongList()));
            MusicUtil.mergeLocalInfo(list);
            searchResults.addAll(list);
            if (searchResults.size() > 0) {
                getView().showSongs(searchResults);
            } else {
                getView().showEmpty();
            }
        }
    }
}
