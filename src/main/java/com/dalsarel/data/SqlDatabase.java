/*
 * Runs raw SQL through the inherited query and writable-database helpers, turning result rows into
 * MapBean objects keyed by column name and running write statements inside one transaction. Each
 * read helper opens a cursor, moves it to the wanted row or rows, copies every column as a string
 * with put, and closes the cursor before returning. The batch variants take the writable database,
 * wrap their statements in beginTransaction/endTransaction, and close the database once the
 * transaction ends. Every read method has a plain form and a form with bind arguments.
 */
package com.dalsarel.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SqlDatabase<R extends SqlDatabase> extends Database<R> {

    public interface BatchCallback {
        void execute(SQLiteDatabase db);
    }

    public SqlDatabase(SQLiteOpenHelper sqLiteOpenHelper) {
        super(sqLiteOpenHelper);
    }

    /**
     * Expects a single-value query such as SELECT COUNT(*); column 0 of the first row is read as a
     * long without checking whether moveToFirst found a row.
     */
    public long getCount(@NonNull String sql) {
        Cursor cursor = query(sql);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    public long getCount(@NonNull String sql, @NonNull String... bindArgs) {
        Cursor cursor = query(sql, bindArgs);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Returns null when the query yields no rows; otherwise each column of the first row goes into
     * the MapBean under the name the cursor reports, so an alias such as "SELECT name AS n" gives
     * the key "n".
     */
    public MapBean queryToFirst(@NonNull String sql) {
        MapBean mapBean = null;

        Cursor cursor = query(sql);
        if (cursor.moveToFirst()) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                // Values are read with getString, so numeric columns arrive as their text form.
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();

        return mapBean;
    }

    public MapBean queryToFirst(@NonNull String sql, @NonNull String... bindArgs) {
        MapBean mapBean = null;

        Cursor cursor = query(sql, bindArgs);
        if (cursor.moveToFirst()) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();

        return mapBean;
    }

    /**
     * Same copy as queryToFirst, but taken from the last row; null when there are no rows.
     */
    public MapBean queryToLast(@NonNull String sql) {
        MapBean mapBean = null;

        Cursor cursor = query(sql);
        if (cursor.moveToLast()) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();

        return mapBean;
    }

    public MapBean queryToLast(@NonNull String sql, @NonNull String... bindArgs) {
        MapBean mapBean = null;

        Cursor cursor = query(sql, bindArgs);
        if (cursor.moveToLast()) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();

        return mapBean;
    }

    /**
     * Position is zero-based: 0 is the first row, and a position past the end or below 0 makes
     * moveToPosition fail, so null is returned.
     */
    public MapBean queryToPosition(@NonNull int position, @NonNull String sql) {
        MapBean mapBean = null;

        Cursor cursor = query(sql);
        if (cursor.moveToPosition(position)) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();
        return mapBean;
    }

    public MapBean queryToPosition(@NonNull int position, @NonNull String sql, @NonNull
    String... bindArgs) {
        MapBean mapBean = null;

        Cursor cursor = query(sql, bindArgs);
        if (cursor.moveToPosition(position)) {
            mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
        }
        cursor.close();
        return mapBean;
    }

    /**
     * Walks every row in cursor order and builds one MapBean per row; an empty result gives an
     * empty list, never null.
     */
    public List<MapBean> queryToList(@NonNull String sql) {
        List<MapBean> list = new ArrayList<>();

        Cursor cursor = query(sql);
        while (cursor.moveToNext()) {
            MapBean mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
            list.add(mapBean);
        }
        cursor.close();

        return list;
    }

    public List<MapBean> queryToList(@NonNull String sql, @NonNull String... bindArgs) {
        List<MapBean> list = new ArrayList<>();

        Cursor cursor = query(sql, bindArgs);
        while (cursor.moveToNext()) {
            MapBean mapBean = new MapBean();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String columnName = cursor.getColumnName(i);
                mapBean.put(columnName, cursor.getString(i));
            }
            list.add(mapBean);
        }
        cursor.close();

        return list;
    }

    /**
     * All statements commit together: if any execSQL throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the ones already run.
     */
    public void batch(String... sql) {
        SQLiteDatabase db = getWriteableDatabase();
        db.beginTransaction();
        try {
            for (String item : sql) {
                db.execSQL(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Each string packs the SQL and its bind arguments, split at commas. "UPDATE t SET a=? WHERE
     * id=?,5,7" runs "UPDATE t SET a=? WHERE id=?" with arguments "5" and "7". Because of this
     * split, neither the SQL text nor any argument may contain a comma.
     */
    public void batch(List<String> sqlStatements) {
        SQLiteDatabase db = getWriteableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < sqlStatements.size(); i ++) {
                String item = sqlStatements.get(i);
                int index = item.indexOf(",");
                String param = index < 0 ? "" : item.substring(index + 1, item.length());
                // A trailing comma with nothing after it leaves param empty, so the statement runs
                // with no arguments.
                String[] bindArgs = param.isEmpty() ? new String[0] : param.split(",");
                db.execSQL(index < 0 ? item : item.substring(0, index), bindArgs);
            }
            // 事务处理成功后需要调用此方法。
            db.setTransactionSuccessful();
        } finally {
            // 如果已经处理成功，提交这些操作，否则全部回滚。
            db.endTransaction();
        }
        db.close();
    }

    /**
     * The callback works on the same database inside the open transaction; any exception it throws
     * skips setTransactionSuccessful, so all of its writes are rolled back.
     */
    public void batch(BatchCallback callback) {
        SQLiteDatabase db = getWriteableDatabase();
        db.beginTransaction();
        try {
            callback.execute(db);
            // 事务处理成功后需要调用此方法。
            db.setTransactionSuccessful();
        } finally {
            // 如果已经处理成功，提交这些操作，否则全部回滚。
            db.endTransaction();
        }
        db.close();
    }
}
