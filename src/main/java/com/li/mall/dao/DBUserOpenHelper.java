/*
 * Opens a user's greenDAO database under a given file name, which DBManager compares to decide
 * whether to reopen. On a schema upgrade it drops all tables and recreates them, so local data is
 * discarded.
 */
package com.li.mall.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.li.dao.user.DaoMaster;

public class DBUserOpenHelper extends DaoMaster.OpenHelper{
    private String name;
    public DBUserOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass drops and recreates every table, so the result is the same for any gap between
        // versions.
        for (int i=oldVersion;i<newVersion;i++){
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
