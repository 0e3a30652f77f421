/*
 * Reads the device's audio files from the Android MediaStore and turns each usable row into a
 * Music object for the signed-in user. A single shared instance is created on first use, and it
 * keeps the ContentResolver of the first Context it is given. queryLocalMusic reads every row
 * sorted by title key and skips rows whose file is no longer on disk. It then drops clips shorter
 * than 30 seconds and anything whose MIME type is not audio/mpeg.
 */
package com.galdador.xhx.service.music;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalMusicLoader {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocalMusicLoader sInstance;
    private static ContentResolver sResolver;
    private static Context sContext;
    private static Object sLock = new Object();

    /**
     * Only the Context from the first call is kept, along with its resolver; the Context passed on
     * any later call is ignored.
     */
    public static LocalMusicLoader getInstance(Context cxt) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sContext = cxt;
                    sResolver = cxt.getContentResolver();
                    sInstance = new LocalMusicLoader();
                }
            }

        }
        return sInstance;
    }

    /*
     * 获取手机里面存放的音乐
     */
    public List<Music> queryLocalMusic() {
        ArrayList<Music> musicList = new ArrayList<Music>();
        Cursor cursor = null;
        try {
            // If the query returns a null cursor, the NullPointerException below is caught and an
            // empty list is returned.
            cursor = sResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Audio.Media.TITLE_KEY);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));


                File file = new File(path);
                // Skips rows that MediaStore still lists but whose file has since been deleted or
                // moved.
                if (!file.exists()) {
                    continue;
                }
                String displayName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String name = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String mimeType = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                String album = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String singer = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                int duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                int icon = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                Music music = new Music(displayName, path, name, singer, size, duration);
                // Shifts the MediaStore id up by 500000, so _ID 42 becomes song id 500042.
                music.setSongId(id + 500000);//整体向上面移动50万
                // Looks up the user session for every row; if that lookup throws, the whole loop
                // stops the same way a missing column does.
                music.setUserid((int) ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
                music.setMimeType(mimeType);
                musicList.add(music);

            }
        } catch (Exception e) {
            // Any failure ends the scan early, and the rows gathered so far are still filtered and
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        Iterator<Music> iterator = musicList.iterator();
        while (iterator.hasNext()) {
            Music next = iterator.next();
            // Durations are in milliseconds: a 29000 ms clip is removed, and so is a 3-minute file
            // whose type is audio/mp4.
            if (next.getDuration() < 30000
                    || (!StringUtil.isEqual("audio/mpeg", next.getMimeType()) )) {
                iterator.remove();
            }
        }
        return musicList;
    }

}
