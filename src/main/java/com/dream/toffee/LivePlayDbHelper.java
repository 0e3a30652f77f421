/*
 * Defines the local SQLite store "liveplay.db" with seven tables at schema version 9. onCreate
 * builds the full current schema for a fresh install. onUpgrade walks an existing database one
 * version at a time, applying each step's migration so that older installs end up with the same
 * tables and columns. The migration helpers repeat the CREATE statements and columns found in
 * onCreate, so a schema change has to go into both places.
 */
package com.dream.toffee;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LivePlayDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "liveplay.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old number, and the step for
     * that old number needs its own case.
     */
    public static final int DATABASE_VERSION = 9;
    //好友表
    public static final String TABLE_NAME_1 = "Friend";
    //IM消息表
    public static final String TABLE_NAME_2 = "IMMessage";
    //资产管理表
    public static final String TABLE_NAME_3 = "AssetManager";
    public static final String TABLE_NAME_4 = "PlayMessage";
    //被删除的歌曲表
    public static final String TABLE_NAME_8 = "DeletedSong";
    //历史账号表
    public static final String TABLE_NAME_11 = "HistoryAccount";
    //本地音乐表
    public static final String TABLE_NAME_12 = "LocalMusic";

    public LivePlayDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create the table
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_1 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,playerId INTEGER,name varchar ,type INTEGER,sex INTEGER ,alias varchar ,state INTEGER" + " ,count INTEGER ,content text ,chatMark INTEGER ,avatarUrl varchar ,resTime varchar" + " ,accountId INTEGER ,updateDate INTEGER ,createDate INTEGER ,sortKey varchar )");
        // Already contains every column that the upgrade steps add (isSuccess, routeUrl, reward
        // and the seven from addIMMessageColumns), so a fresh install needs no migration.
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_2 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar ,type INTEGER ,content text ,sendTime INTEGER" + " ,formId INTEGER ,formName varchar ,toId INTEGER ,toName varchar ,state INTEGER ,accessory text ,addon varchar" + " ,videoUrl varchar ,voiceUrl varchar ,pictureUrl varchar ,accountId INTEGER ,sessionId varchar ,isSuccess INTEGER" +
                " , routeUrl VARCHAR" +
                " ,reward VARCHAR" +
                " ,msgId INTEGER" +
                " ,pictureRouter VARCHAR" +
                " ,maskText VARCHAR" +
                " ,bottomText VARCHAR" +
                " ,bottomRouter VARCHAR" +
                " ,msgTitle VARCHAR" +
                " ,hyperlink VARCHAR" +
                " )");
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_3 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar ,type INTEGER ,content text ,state INTEGER" + " ,urlPath varchar ,filePath varchar ,videoUrl varchar ,voiceUrl varchar ,pictureUrl varchar ,accountId INTEGER" + " ,createDate INTEGER )");
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_4 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,name varchar ,type INTEGER ,sex INTEGER ,wealth INTEGER ,certif INTEGER" + " ,duration INTEGER ,iocn text ,postscript text ,state INTEGER ,orderId varchar ,playerId varchar" + " ,creatorOwner INTEGER ,createDate INTEGER )");
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_8 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,songName varchar)");
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_11 + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,accountId INTEGER ,accountId2 INTEGER ,loginType INTEGER " + ",phoneNumber varchar ,accountPswd varchar ,accountName varchar ,accountIcon varchar )");
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_12 + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,name varchar ,path varchar ,album varchar ,artist varchar ,uploader" +
                " varchar ,cloudpath varchar ,islocal INTEGER ,songid INTEGER ,userid INTEGER ,duration INTEGER ,size  INTEGER)"
        );
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // j is the version being upgraded from, and each pass moves one step to j+1. From 6 to 9,
        // j=6 creates HistoryAccount, j=7 creates LocalMusic and j=8 adds the IMMessage columns.
        for (int j = i; j < i1; j++) {
            switch (j) {
                case 1:
                    addIsSuccessColumn(db);
                    break;
                case 2:
                    createDeletedSongTable(db);
                    break;
                case 3:
                // Versions 3 and 4 both add routeUrl. From 3 onward it runs twice, and the
                // hasColumn check turns the second run into a no-op.
                case 4:
                    addRouteUrlColumn(db);
                    break;
                case 5:
                    addRewardColumn(db);
                    break;
                case 6:
                    createHistoryAccountTable(db);
                    break;
                case 7:
                    createLocalMusicTable(db);
                    break;
                case 8:
                    addIMMessageColumns(db);
                    break;
                // Steps without a migration, such as from version 0, change nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Same statement as in onCreate. IF NOT EXISTS leaves an existing table untouched.
     */
    private void createHistoryAccountTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_11 + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,accountId INTEGER ,accountId2 INTEGER ,loginType INTEGER " + ",phoneNumber varchar ,accountPswd varchar ,accountName varchar ,accountIcon varchar )");
    }

    private void createLocalMusicTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_12 + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,name varchar ,path varchar ,album varchar ,artist varchar ,uploader" +
                " varchar ,cloudpath varchar ,islocal INTEGER ,songid INTEGER ,userid INTEGER ,duration INTEGER ,size  INTEGER)"
        );
    }

    /**
     * No existence check here: SQLite rejects adding a column that already exists, so this step
     * relies on running only from version 8.
     */
    private void addIMMessageColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN msgId INTEGER");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN pictureRouter VARCHAR");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN maskText VARCHAR");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN bottomText VARCHAR");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN bottomRouter VARCHAR");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN msgTitle VARCHAR");
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN hyperlink VARCHAR");
    }

    private void createDeletedSongTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists " + TABLE_NAME_8 + "(id INTEGER PRIMARY KEY AUTOINCREMENT,songName varchar)");

    }

    /**
     * Like the other unchecked ALTERs, this relies on running only once, for the step from version
     * 1.
     */
    private void addIsSuccessColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN isSuccess INTEGER");
    }

    private void addRouteUrlColumn(SQLiteDatabase db) {
        if (!hasColumn(db, TABLE_NAME_2, "routeUrl")) {
            db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN routeUrl VARCHAR");
        }
    }

    private void addRewardColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME_2 + " ADD COLUMN reward VARCHAR");

    }

    /**
     * "LIMIT 0" returns no rows, but the cursor still carries the table's column names, and
     * getColumnIndex gives -1 for an absent column. Any exception, such as a missing table, yields
     * false, and the cursor is closed in finally.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = null != cursor && cursor.getColumnIndex(columName) != -1;
        } catch (Exception e) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
