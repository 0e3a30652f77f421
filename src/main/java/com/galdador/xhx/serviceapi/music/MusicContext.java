/*
 * Declares the playback state players share: current song, song list, volume, mode, playing and
 * idle flags, and downloads keyed by music id. initPlayerConfig hands back a MusicConfig.
 */
package com.galdador.xhx.serviceapi.music;

import java.util.List;

public interface MusicContext {

    boolean isIDLE();

    Music getCurrentMusic();

    List<Music> getSongList();

    int getVolume();

    int getMode();

    boolean isPlaying();

    void realseAll();

    void cleanPlayerConfig();

    void setCurrentMusic (Music music);

    void setVolume (int volume);

    void setMode (int mode);

    Music getNextMusic ();

    Music getLoopNextMusic ();

    void setDownload (int mid, Music music);

    void removeDownload (int mid);

    boolean getTracking ();

    void setPasueTracking (boolean tracking);


    void setSongList (List<Music> songList);


    MusicConfig initPlayerConfig ();

    /**
     * Players are keyed by page id, and relasePlayer takes the same id to drop one.
     */
    void registerPlayer (String pageId, MusicPlayerListener player);

    void relasePlayer (String pageId);

    void setIDLE (boolean ide);
}
