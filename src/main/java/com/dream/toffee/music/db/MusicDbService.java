/*
 * Reads and writes Music rows in the LocalMusic table through the DKerry SQL helper, held as one
 * lazily created shared instance. Queries are built as SQL strings and each cursor row becomes a
 * Music through fromCursor, while inserts and updates go through toContentValues, so both
 * directions share the same column names. Rows split into uploaded and local by whether the
 * uploader column is null.
 */
package com.dream.toffee.music.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsarel.data.DKerry;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.music.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicDbService extends BaseTableDao<Music> {

    /**
     * Volatile so that a thread which sees a non-null instance also sees it fully built by the
     * double-checked lock in getInstance.
     */
    private volatile static MusicDbService instance;

    public static MusicDbService getInstance() {
        if (instance == null) {
            synchronized (MusicDbService.class) {
                if (instance == null) {
                    instance = new MusicDbService();
                }
            }
        }
        return instance;
    }

    private MusicDbService() {
        // Fixes tableName, which the queries, updates and deletes below build on.
        super("LocalMusic");
    }

    /**
     * Returns every row, newest id first; an empty table or a null cursor gives an empty list,
     * never null.
     */
    public List<Music> listAll() {
        Cursor cursor = null;
        String sql = "select * from " + tableName + " order by id desc ;";
        cursor = DKerry.sql().query(sql);
        List<Music> musicList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = fromCursor(cursor);
                musicList.add(music);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return musicList;
    }

    /**
     * Returns the first row whose songid matches, or null when none matches, the cursor is null or
     * the query throws; errors are only logged.
     */
    public Music findBySongId(int songId) {
        try {
            Cursor cursor = null;
            String sql = "select * from " + tableName + " where songid=" + songId;
            cursor = DKerry.sql().query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                Music music = fromCursor(cursor);
                cursor.close();
                return music;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error("MusicDbService", e.toString());
        }
        return null;
    }

    /**
     * Rows with a non-null uploader; listLocal is its exact complement, so the two together cover
     * the table.
     */
    public List<Music> listUploaded() {
        Cursor cursor = null;
        String sql = "select * from " + tableName + " where uploader IS NOT NULL";
        cursor = DKerry.sql().query(sql);
        List<Music> musicList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = fromCursor(cursor);
                musicList.add(music);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return musicList;
    }

    public List<Music> listLocal() {
        Cursor cursor = null;
        String sql = "select * from " + tableName + " where uploader IS NULL";
        cursor = DKerry.sql().query(sql);
        List<Music> musicList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = fromCursor(cursor);
                musicList.add(music);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return musicList;
    }

    /**
     * Names the table literally rather than through tableName; both are LocalMusic here.
     */
    public void insertMusic(Music musicFile) {
        ContentValues values = toContentValues(musicFile);
        DKerry.sql().insert("LocalMusic", values);
    }

    /**
     * Rewrites every row whose songid equals this Music's song id, so duplicates that share a
     * songid all receive the same values.
     */
    public void updateMusic(Music musicFile) {
        ContentValues values = toContentValues(musicFile);
        String[] songIdStr = {String.valueOf(musicFile.getSongId())};
        DKerry.sql().update(tableName, values, "songid=?", songIdStr);
    }

    /**
     * Maps the ten stored fields to their column names; id is left out, so inserts do not set it
     * and updates leave it unchanged.
     */
    private ContentValues toContentValues(Music musicFile) {
        ContentValues values = new ContentValues();
        values.put("name", musicFile.getName());
        values.put("path", musicFile.getPath());
        values.put("album", musicFile.getAlbum());
        values.put("artist", musicFile.getArtist());
        values.put("duration", musicFile.getDuration());
        values.put("size", musicFile.getSize());
        values.put("uploader", musicFile.getUploader());
        values.put("cloudpath", musicFile.getCloudPath());
        values.put("songid", musicFile.getSongId());
        values.put("userid", musicFile.getUserid());
        return values;
    }

    /**
     * Inserts all songs in one transaction: marking it successful before endTransaction commits
     * them together, and the database is closed afterwards.
     */
    public void insertAll(List<Music> songList) {
        SQLiteDatabase db = DKerry.sql().getWriteableDatabase();
        db.beginTransaction();
        for (Music song : songList) {
            ContentValues values = toContentValues(song);
            db.insert(tableName, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Deletes by row id, not songid, so the Music must come from a row read back with its id set.
     */
    public void deleteMusic(Music musicFile) {
        String[] id = {String.valueOf(musicFile.getId())};
        DKerry.sql().delete(tableName, "id=?", id);
    }

    /**
     * Passes no where clause, so the whole table is targeted.
     */
    public void deleteAll() {
        DKerry.sql().delete(tableName, null);
    }

    /**
     * Reads each column by name from the current row; the uploader column feeds setUploader, the
     * field that listUploaded and listLocal filter on. The cursor must already be positioned on a
     * row.
     */
    public Music fromCursor(Cursor cursor) {
        Music song = new Music();
        Integer id = cursor.getInt(cursor.getColumnIndex("id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        String album = cursor.getString(cursor.getColumnIndex("album"));
        String artist = cursor.getString(cursor.getColumnIndex("artist"));
        String singer = cursor.getString(cursor.getColumnIndex("uploader"));
        String cloudPath = cursor.getString(cursor.getColumnIndex("cloudpath"));
        Integer songId = cursor.getInt(cursor.getColumnIndex("songid"));
        Integer size = cursor.getInt(cursor.getColumnIndex("size"));
        Integer duration = cursor.getInt(cursor.getColumnIndex("duration"));
        Integer userid = cursor.getInt(cursor.getColumnIndex("userid"));
        song.setId(id);
        song.setSize(size);
        song.setName(name);
        song.setUploader(singer);
        song.setAlbum(album);
        song.setArtist(artist);
        song.setDuration(duration);
        song.setPath(path);
        song.setCloudPath(cloudPath);
        song.setSongId(songId);
        song.setUserid(userid);
        return song;
    }
}
