/*
 * Entry point for music: returns the shared MusicContext and the local songs, queries hot, keyword
 * and own cloud lists page by page, and drives playback and own-list edits by music id.
 */
package com.galdador.xhx.serviceapi.music;

import java.util.List;

public interface MusicService {

    MusicContext getMusicContext ();

    List<Music> getLocalMusicList();

    void queryHotCloudMusicList(int page, int pageSize);

    void queryKeyWordMiusicList(String keyword, int page, int pageSize);

    void queryMyCloudMusicList(int page, int pageSize);

    void pause();

    void resume();

    int setSongVolume(int progress);

    void play(Music music);

    void initPlayer(Music music);

    void updateMyMusic(int mid);

    void deleteMyMusic(int mid);

    void setMode(int mode);

    long getSongCurrentPlayedTimeByMs();

    int seek(int pos);

    void reportMusic(int mid);
}
