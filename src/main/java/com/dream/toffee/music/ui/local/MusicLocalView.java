/*
 * Screen callbacks for showing importable local songs or an empty state.
 */
package com.dream.toffee.music.ui.local;

import com.galdador.xhx.serviceapi.music.Music;

import java.util.List;

public interface MusicLocalView {

    void showMusic(List<Music> list);

    void showEmpty();
}
