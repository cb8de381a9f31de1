/*
 * Writes the chat contact list into ContactTable through the app's DbHelper, replacing all rows in
 * one transaction.
 */
package com.mimetia.shangyuansport.hxlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mimetia.shangyuansport.db.DbHelper;
import com.mimetia.shangyuansport.hxlib.domain.User;

import java.util.List;

/**
 * 环信联系人表 ContactTable 的读写
 */
public class UserDao {

    private DbHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * 用这份列表替换保存的全部联系人
     */
    public void saveContactList(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share the transaction, so if any insert throws, including
            // on a null list, the old rows are kept.
            db.delete("ContactTable", null, null);
            for (User user : contactList) {
                db.execSQL("INSERT OR REPLACE INTO ContactTable(username, nick, header) VALUES(?,?,?)",
                        new Object[]{user.getUsername(), user.getNick(), user.getHeader()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The database is closed after every call, so each save opens it afresh.
            db.close();
        }
    }
}
