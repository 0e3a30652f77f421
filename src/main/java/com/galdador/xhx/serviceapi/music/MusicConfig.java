/*
 * Keeps the current song id, volume and mode in one shared instance. The private constructor
 * leaves getInstance as the only way to reach it.
 */
package com.galdador.xhx.serviceapi.music;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class MusicConfig {


    /**
     * The JVM initialises this holder, and so builds INSTANCE, only when getInstance first reads
     * it, giving lazy one-time creation without explicit locking.
     */
    static class InstanceHolder {
        public static final MusicConfig INSTANCE = new MusicConfig();
    }

    private MusicConfig () {
    }


    public static MusicConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //当前播放musicId
    public int songId;
    //歌曲配置
    public int volume;
    public int mode;


    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
