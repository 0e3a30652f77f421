/*
 * Matches songs against MusicDbService records by song id, either copying local fields onto songs
 * or testing whether a song is stored.
 */
package com.dream.toffee.music.ui.adapter;

import com.dream.toffee.music.db.MusicDbService;
import com.galdador.xhx.serviceapi.music.Music;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicUtil {

    //fills path, id and duration from the locally uploaded song with the same song id
    public static List<Music> mergeLocalInfo(List<Music> songs) {
        List<Music> list = MusicDbService.getInstance().listUploaded();
        // If several uploaded records share a song id, the last one listed wins.
        Map<Object, Music> map = new HashMap<>();
        for (Music music : list) {
            map.put(music.getSongId(), music);
        }

        // The input list is changed in place and returned; songs with no uploaded match are left
        // untouched.
        for (Music music : songs) {
            Music music1 = map.get(music.getSongId());
            if (music1 != null) {
                music.setPath(music1.getPath());
                music.setId(music1.getId());
                music.setDuration(music1.getDuration());
            }
        }
        return songs;
    }

    /**
     * Scans every stored record on each call and returns on the first id match.
     */
    public static boolean isLocal(Music music) {
        List<Music> list = MusicDbService.getInstance().listAll();
        for (Music music1 : list) {
            if (music.getSongId() == music1.getSongId()) {
                return true;
            }
        }
        return false;
    }
}
