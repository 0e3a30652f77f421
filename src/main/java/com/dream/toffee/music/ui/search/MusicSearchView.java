/*
 * Two callbacks for showing search results, or an empty result.
 */
package com.dream.toffee.music.ui.search;

import com.galdador.xhx.serviceapi.music.Music;

import java.util.List;

public interface MusicSearchView {
    void showEmpty();

    void showSongs(List<Music> items);
}
