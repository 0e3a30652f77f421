/*
 * Carries one song-list event. eventId picks its kind from the constants below, and each
 * constructor fills only the payload that kind needs: a code, a Music, or an array of protobuf
 * songs. Everything else stays at its default.
 */
package com.galdador.xhx.serviceapi.music;

import com.dalvenix.core.util.DontProguardClass;

import app.proto2.MusicProtos;

@DontProguardClass
public class SongEvent {

    //我的歌曲
    public final static int MY_SONG = 1;
    //热门歌曲
    public final static int HOT_SONG = 3;
    //搜索歌曲
    public final static int SEARCH = 2;
    //更新歌曲，自己的歌单
    public final static int UPDATE_SONG = 4;
    //删除歌曲，自己的歌单
    public final static int DELTE_SONG = 5;
    //添加歌曲，自己的歌单
    public final static int ADD_SONG = 6;

    //刷新歌单
    public final static int REFRESH_HOT_SONG = 7;

    //加载歌单失败
    public final static int LOAD_FAIL = 8;

    private int code;
    /**
     * Defaults to true. Only the four-argument constructor or setLoad make it false.
     */
    private boolean load = true;

    /**
     * Null unless the array constructor or setSongList set it.
     */
    private MusicProtos.Song[] songList;
    private int eventId;

    /**
     * Public, with no getter, so listeners read it directly. It is null for events built from a
     * code or a song array.
     */
    public Music music;

    /**
     * Leaves code at 0 and both songList and music null, so the event says only its kind.
     */
    public SongEvent(int eventId) {
        this.eventId = eventId;
    }

    public SongEvent(int code,int eventId) {
        this.code = code;
        this.eventId = eventId;
    }

    public SongEvent(Music music,int eventId) {
        this.music = music;
        this.eventId = eventId;
    }

    public SongEvent(Music music, int eventId, boolean isLoad) {
        this.music = music;
        this.eventId = eventId;
        this.load = isLoad;
    }

    public SongEvent(MusicProtos.Song[] songList,int eventId) {
        this.songList = songList;
        this.eventId = eventId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MusicProtos.Song[] getSongList() {
        return songList;
    }

    public void setSongList(MusicProtos.Song[] songList) {
        this.songList = songList;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

}
