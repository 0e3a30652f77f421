/*
 * Persists download tasks in one SQLite table, one row per task, whose column names are also the
 * keys each task stores its fields under. Loading reads every row back into a new task through the
 * typed column readers. Insertion writes all nineteen columns through a compiled statement inside
 * a transaction. Deletion and the three update methods find rows by the url column and touch only
 * the columns they name. Each public method catches and logs its exceptions and reports failure as
 * null or false instead of throwing.
 */
package com.galdador.downloadcenter.backgroundprocess.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.dalvenix.core.log.Logger;
import com.galdador.downloadcenter.backgroundprocess.download.task.model.DownloadRequest;

import java.util.ArrayList;

class DownloadTaskDatabase extends SQLiteOpenHelper {
    public DownloadTaskDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.debug("DownloadTask SQL onCreate start:", "");

        try {
            // Nine INTEGER columns are read back as int and three BIGINT columns as long, plus six
            // TEXT fields and extmap, which holds the task's extra map as text. The table has no
            // primary key or unique column, so several rows may share a url, and the url-keyed
            // update and delete below then act on all of them.
            String createSql = "CREATE TABLE IF NOT EXISTS downloadtask_list_table" + "(" + "id INTEGER," + "type INTEGER," + "dgroup INTEGER," + "state INTEGER," + "mrtimes INTEGER," + "crtimes INTEGER," + "ctrans INTEGER," + "unzip INTEGER," + "tgabove INTEGER," + "size BIGINT," + "cursize BIGINT," + "ctime BIGINT," + "label TEXT," + "filename TEXT," + "path TEXT," + "url TEXT," + "etagkey TEXT," + "errorinfo TEXT," + "extmap TEXT" + ")";
            db.execSQL(createSql);
        } catch (Exception e) {
            // The failure is only logged and not rethrown, so the helper still opens and later
            // queries on the table raise their own errors, which those methods catch.
            Logger.error("DownloadTask SQL onCreate error:", e);
        }

    }

    /**
     * No migration runs when the version changes; the table keeps the layout onCreate gave it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies one column into the task under the same name; getColumnIndex returns -1 for a column
     * the cursor lacks, so the name must match the table.
     */
    private void readIntColumn(DownloadRequest task, Cursor cursor, String columnName) {
        task.putInt(columnName, cursor.getInt(cursor.getColumnIndex(columnName)));
    }

    private void readLongColumn(DownloadRequest task, Cursor cursor, String columnName) {
        task.putLong(columnName, cursor.getLong(cursor.getColumnIndex(columnName)));
    }

    private void readStringColumn(DownloadRequest task, Cursor cursor, String columnName) {
        task.putString(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
    }

    /**
     * Builds one task per row. Returns null, not an empty list, both when the table has no rows
     * and when any step throws, so callers must check for null.
     */
    public ArrayList<DownloadRequest> loadTasks() {
        Cursor cursor = null;
        ArrayList<DownloadRequest> reslut = null;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.query("downloadtask_list_table", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                reslut = new ArrayList();

                while (cursor.moveToNext()) {
                    // Each row gets its own task, built from a new empty Bundle.
                    DownloadRequest task = DownloadRequest.fromBundle(new Bundle());
                    this.readIntColumn(task, cursor, "id");
                    this.readIntColumn(task, cursor, "type");
                    this.readIntColumn(task, cursor, "dgroup");
                    this.readIntColumn(task, cursor, "state");
                    this.readIntColumn(task, cursor, "mrtimes");
                    this.readIntColumn(task, cursor, "crtimes");
                    this.readIntColumn(task, cursor, "ctrans");
                    this.readIntColumn(task, cursor, "unzip");
                    this.readIntColumn(task, cursor, "tgabove");
                    this.readLongColumn(task, cursor, "size");
                    this.readLongColumn(task, cursor, "cursize");
                    this.readLongColumn(task, cursor, "ctime");
                    this.readStringColumn(task, cursor, "label");
                    this.readStringColumn(task, cursor, "filename");
                    this.readStringColumn(task, cursor, "path");
                    this.readStringColumn(task, cursor, "url");
                    this.readStringColumn(task, cursor, "etagkey");
                    this.readStringColumn(task, cursor, "errorinfo");
                    // extmap is not stored under its own key; parseExtMap takes the text that
                    // insertTask stored from extMapToString.
                    task.parseExtMap(cursor.getString(cursor.getColumnIndex("extmap")));
                    reslut.add(task);
                }

                return reslut;
            }

            return null;
        } catch (Exception e) {
            Logger.error("DownloadTask SQL load error:", e);
            reslut = null;
        } finally {
            // Runs on every path, including the early returns inside the try, so the cursor is
            // always closed.
            if (cursor != null) {
                cursor.close();
            }

        }

        return reslut;
    }

    /**
     * Appends the name and a trailing comma; the last column, extmap, is appended without this
     * helper so the list does not end in a comma.
     */
    private void appendColumn(StringBuilder sql, String columnName) {
        sql.append(columnName).append(",");
    }

    /**
     * Writes one row for the task and returns true only when the insert is committed; a null task
     * or a null database gives false.
     */
    public boolean insertTask(DownloadRequest task) {
        boolean transact = false;
        SQLiteDatabase db = null;

        boolean inserted;
        SQLiteStatement statement = null;
        try {
            if (task != null && (db = this.getWritableDatabase()) != null) {
                StringBuilder sql = new StringBuilder();
                sql.append("INSERT INTO ").append("downloadtask_list_table").append("(");
                this.appendColumn(sql, "id");
                this.appendColumn(sql, "type");
                this.appendColumn(sql, "dgroup");
                this.appendColumn(sql, "state");
                this.appendColumn(sql, "mrtimes");
                this.appendColumn(sql, "crtimes");
                this.appendColumn(sql, "ctrans");
                this.appendColumn(sql, "unzip");
                this.appendColumn(sql, "tgabove");
                this.appendColumn(sql, "size");
                this.appendColumn(sql, "cursize");
                this.appendColumn(sql, "ctime");
                this.appendColumn(sql, "label");
                this.appendColumn(sql, "filename");
                this.appendColumn(sql, "path");
                this.appendColumn(sql, "url");
                this.appendColumn(sql, "etagkey");
                this.appendColumn(sql, "errorinfo");
                sql.append("extmap");
                // Nineteen placeholders, one for each column listed above, bound by position in
                // that same order.
                sql.append(")").append("VALUES ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                db.beginTransaction();
                // Set right after beginTransaction so the finally block ends a transaction only
                // when one was begun.
                transact = true;
                statement = db.compileStatement(sql.toString());
                statement.bindLong(1, task.getInt("id"));
                statement.bindLong(2, task.getInt("type"));
                statement.bindLong(3, task.getInt("dgroup"));
                statement.bindLong(4, task.getInt("state"));
                statement.bindLong(5, task.getInt("mrtimes"));
                statement.bindLong(6, task.getInt("crtimes"));
                statement.bindLong(7, task.getInt("ctrans"));
                statement.bindLong(8, task.getInt("unzip"));
                statement.bindLong(9, task.getInt("tgabove"));
                statement.bindLong(10, task.getLong("size"));
                statement.bindLong(11, task.getLong("cursize"));
                statement.bindLong(12, task.getLong("ctime"));
                // bindString rejects null, so a task with any of these string fields unset throws
                // here, the transaction is rolled back and the method returns false.
                statement.bindString(13, task.getString("label"));
                statement.bindString(14, task.getString("filename"));
                statement.bindString(15, task.getString("path"));
                statement.bindString(16, task.getString("url"));
                statement.bindString(17, task.getString("etagkey"));
                statement.bindString(18, task.getString("errorinfo"));
                statement.bindString(19, task.extMapToString());
                statement.executeInsert();
                // Reached only after executeInsert succeeds; without it, endTransaction in the
                // finally block rolls the insert back.
                db.setTransactionSuccessful();
                return true;
            }

            inserted = false;
        } catch (Exception e) {
            Logger.error("DownloadTask SQL addTask:", e);
            return false;
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (transact) {
                db.endTransaction();
            }

        }

        return inserted;
    }

    /**
     * Deletes every row whose url equals the task's url; true means at least one row was removed,
     * false also covers a null task or an error.
     */
    public boolean deleteTask(DownloadRequest task) {
        if (task != null) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                return db.delete("downloadtask_list_table", "url = ?", new String[]{task.getString("url")}) > 0;
            } catch (Exception e) {
                Logger.error("DownloadTask SQL deleteTask:", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Writes only the state column, to every row matching the task's url; true means at least one
     * row changed.
     */
    public boolean updateState(DownloadRequest task) {
        if (task != null) {
            ContentValues item = new ContentValues();
            boolean updated;
            item.put("state", task.getInt("state"));

            try {
                SQLiteDatabase db = this.getWritableDatabase();
                updated = db.update("downloadtask_list_table", item, "url = ?", new String[]{task.getString("url")}) > 0;
            } catch (Exception e) {
                Logger.error("DownloadTask SQL updateState:", e);
                return false;
            }

            return updated;
        } else {
            return false;
        }
    }

    /**
     * Writes only size and cursize, to every row matching the task's url.
     */
    public boolean updateProgress(DownloadRequest task) {
        if (task != null) {
            ContentValues item = new ContentValues();
            item.put("size", task.getLong("size"));
            item.put("cursize", task.getLong("cursize"));

            try {
                SQLiteDatabase db = this.getWritableDatabase();
                return db.update("downloadtask_list_table", item, "url = ?", new String[]{task.getString("url")}) > 0;
            } catch (Exception e) {
                Logger.error("DownloadTask SQL updateProgress:", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Writes only the crtimes column, to every row matching the task's url.
     */
    public boolean updateRetryTimes(DownloadRequest task) {
        if (task != null) {
            ContentValues item = new ContentValues();
            boolean updated;
            item.put("crtimes", task.getInt("crtimes"));

            try {
                SQLiteDatabase db = this.getWritableDatabase();
                updated = db.update("downloadtask_list_table", item, "url = ?", new String[]{task.getString("url")}) > 0;
            } catch (Exception e) {
                Logger.error("DownloadTask SQL updateRetryTimes:", e);
                return false;
            }

            return updated;
        } else {
            return false;
        }
    }
}
