/*
 * Opens the local SQLite database with two tables and creates both on first open. An upgrade drops
 * both tables and creates them again, which discards all their rows.
 */
package com.mimetia.shangyuansport.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类: 环信用户(昵称, id, 头像)表 PersonTable, 环信联系人表 ContactTable
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "shangyuan_hx.db";
    /**
     * Raising this number makes onUpgrade run, which empties both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 列顺序与 DbManager 的 INSERT 一致: id, hx_name, hx_id, hx_picUrl
        db.execSQL("CREATE TABLE IF NOT EXISTS PersonTable"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT, hx_name VARCHAR, hx_id VARCHAR, hx_picUrl VARCHAR)");
        // username is the primary key, so a plain insert of a second row with the same username is
        // rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS ContactTable"
                + "(username VARCHAR PRIMARY KEY, nick VARCHAR, header VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS PersonTable");
        db.execSQL("DROP TABLE IF EXISTS ContactTable");
        onCreate(db);
    }
}
