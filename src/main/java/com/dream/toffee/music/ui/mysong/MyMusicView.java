/*
 * Callbacks MyMusicPresenter uses to give the fragment a song list or to ask for the empty state.
 */
package com.dream.toffee.music.ui.mysong;

import com.galdador.xhx.serviceapi.music.Music;

import java.util.List;

public interface MyMusicView {
    void showMusicList(List<Music> songList);
    void showEmptyView();
}
