package com.dalsarel.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain SQL access over an SQLiteOpenHelper; values are always bound as arguments. Cursors
 * returned by query() are closed by the caller.
 */
public class Database<R extends Database> {
    private final SQLiteOpenHelper mHelper;

    public Database(SQLiteOpenHelper helper) {
        this.mHelper = helper;
    }

    public SQLiteDatabase getWriteableDatabase() {
        return this.mHelper.getWritableDatabase();
    }

    public Cursor query(String sql, String... bindArgs) {
        return this.mHelper.getReadableDatabase().rawQuery(sql, bindArgs);
    }

    public long insert(String table, ContentValues values) {
        return this.getWriteableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String... whereArgs) {
        return this.getWriteableDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String... whereArgs) {
        return this.getWriteableDatabase().delete(table, whereClause, whereArgs);
    }
}
