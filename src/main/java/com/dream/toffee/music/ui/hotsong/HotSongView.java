/*
 * Callbacks the hot-song presenter uses to hand a loaded page or a load failure to the screen.
 */
package com.dream.toffee.music.ui.hotsong;

import com.galdador.xhx.serviceapi.music.Music;

import java.util.List;

public interface HotSongView {

    /**
     * 显示音乐列表
     */
    void showMusicList(List<Music> list);

    /**
     * 加载失败
     */
    void showLoadFailure();
}
