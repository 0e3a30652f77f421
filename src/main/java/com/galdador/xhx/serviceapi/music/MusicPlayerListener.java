/*
 * Callbacks a player registers with a MusicContext under a page id. They cover commands for songs,
 * mode, volume and position, and start, stop, progress, completion and error notices.
 */
package com.galdador.xhx.serviceapi.music;

public interface MusicPlayerListener {

    void playMusic(Music music);

    void downloadMusic(Music music);

    void setAudioUrl(String url);

    void setLoopMode(int mode);

    int adjustVolume(int progress);

    void removeSong(int mid);

    void addMusic(Music music);

    void updateProgress(long position);

    void setSearchKeyword(String keyword);

    void setCurrentPosition(long pos);

    void onComplete(int mid);

    void onError(int mid);

    void onProgress(int mid);

    void onStart();

    void onStop();

    void setTracking(boolean tracking);

}
