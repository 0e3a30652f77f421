/*
 * Builds a Music from the tags of the audio file at a path, turning missing title, album or artist
 * tags into empty strings.
 */
package com.dream.toffee.music.util;

import android.media.MediaMetadataRetriever;

import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.music.Music;

public class MusicMetadataReader {

    public static Music readMetadata(String path) {

        MediaMetadataRetriever mr = new MediaMetadataRetriever();
        // MediaMetadataRetriever throws IllegalArgumentException here if the path cannot be
        // opened, so no Music is returned.
        mr.setDataSource(path);
        String title = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        String album = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        String mimetype = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        String singer = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);  //演唱者

        String duration = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); //时长毫秒
        String bitrate = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        String date = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        Music music = new Music();
        music.setName(StringUtil.isEmpty(title) ? "" : title);
        music.setAlbum(StringUtil.isEmpty(album) ? "" : album);
        music.setArtist(StringUtil.isEmpty(singer) ? "" : singer);
        // The duration tag is a millisecond string, so "215000" becomes 215000; a missing tag
        // gives null, and Integer.valueOf then throws NumberFormatException.
        music.setDuration(Integer.valueOf(duration));
        music.setPath(path);
        return music;
    }
}
