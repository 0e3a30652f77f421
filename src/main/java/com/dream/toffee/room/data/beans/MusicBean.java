/*
 * Holds a song's name, resource, path and a checked flag. The accessors read and write fields
 * directly, with no validation. The strings default to null and the flag to false.
 */
package com.dream.toffee.room.data.beans;

/**
 * 歌曲实体
 */

public class MusicBean {

    private String songName;
    private String songResource;
    private String songPath;
    /**
     * The checked flag is exposed as isChecked and setChecked, following the JavaBean naming for
     * booleans.
     */
    private boolean isChecked;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongResource() {
        return songResource;
    }

    public void setSongResource(String songResource) {
        this.songResource = songResource;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
