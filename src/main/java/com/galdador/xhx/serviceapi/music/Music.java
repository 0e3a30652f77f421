/*
 * Represents one song, either from the phone or from the server. The six-argument constructor
 * builds local songs with a path, and warpList turns server Song protos into items with a
 * cloudPath and songId. isLocal tells the two apart by whether cloudPath is empty. Equality and
 * hashing use songId alone, so two loads of the same cloud song match in lists and sets.
 */
package com.galdador.xhx.serviceapi.music;

import android.text.TextUtils;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

import app.proto2.MusicProtos;

/**
 * One song: a local file (path) or a cloud song (cloudPath, its download address).
 */
public class Music {
    private int id;
    private int songId;
    private String name;
    private String path;
    private String album;
    private String artist;
    private String uploader;
    private String cloudPath;
    private String mimeType;
    private long size;
    private int duration;
    private int userid;
    /**
     * A selection flag; false until setCheck is called.
     */
    private boolean check;

    public Music() {
    }

    public Music(String displayName, String path, String name, String artist, long size, int duration) {
        // A null or empty tag name falls back to the display name: name "" with displayName
        // "a.mp3" gives "a.mp3".
        this.name = TextUtils.isEmpty(name) ? displayName : name;
        this.album = this.name; // the lists and players show a song by its album field
        this.path = path;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
    }

    /** Cloud songs from the server as Music items. */
    public static List<Music> warpList(List<MusicProtos.Song> songs) {
        List<Music> list = new ArrayList<>();
        // A null list throws here; an empty one gives an empty result.
        for (MusicProtos.Song song : songs) {
            Music music = new Music();
            // id stays 0 for cloud songs; songId holds the server's id, which equals and hashCode
            // use.
            music.songId = song.id;
            music.name = song.name;
            music.album = song.name;
            music.artist = song.singer;
            music.uploader = song.uploadsName;
            // Looked up again for each song, and every item gets the same owner: the current user.
            music.userid = (int) ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(); // my songs' owner, as LocalMusicLoader sets it
            music.size = (long) song.uploadSize;
            music.cloudPath = song.download;
            // Both time and uploadSize are cast without scaling, so their units are those the
            // server uses.
            music.duration = (int) song.time;
            list.add(music);
        }
        return list;
    }

    /** A song with no download address is one of the phone's own files. */
    public boolean isLocal() {
        // Both null and "" count as local.
        return TextUtils.isEmpty(cloudPath);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSongId() { return songId; }
    public void setSongId(int songId) { this.songId = songId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getUploader() { return uploader; }
    public void setUploader(String uploader) { this.uploader = uploader; }
    public String getCloudPath() { return cloudPath; }
    public void setCloudPath(String cloudPath) { this.cloudPath = cloudPath; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getUserid() { return userid; }
    public void setUserid(int userid) { this.userid = userid; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }

    /** One song is one song id, whichever load of the list it came from. */
    @Override
    public boolean equals(Object o) { return o instanceof Music && ((Music) o).songId == songId; }
    /**
     * songId doubles as the hash, so equal songs hash alike. Songs from the six-argument
     * constructor keep songId 0, so any two of them compare equal, and a set holds only one of
     * them.
     */
    @Override
    public int hashCode() { return songId; }
}
