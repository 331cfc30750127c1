/*
 * Sets up the database schema for the user and invoice entities and hands out sessions for working
 * with them. The static helpers create or drop both tables; OpenHelper calls them when the
 * database is first created, and DevOpenHelper rebuilds everything on upgrade, so stored rows are
 * lost. A DaoMaster built on an open database registers both DAO classes, and each newSession call
 * builds a DaoSession from those registered configs.
 */
package com.li.dao.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    public static void createAllTables(SQLiteDatabase database, boolean ifNotExists) {
        UserDao.createTable(database, ifNotExists);
        InvoiceDao.createTable(database, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase database, boolean ifExists) {
        UserDao.dropTable(database, ifExists);
        InvoiceDao.dropTable(database, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            // Version 2 here matches SCHEMA_VERSION and the value passed to AbstractDaoMaster;
            // when a stored database reports a lower version, SQLiteOpenHelper calls onUpgrade.
            super(context, name, cursorFactory, 2);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase database) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            DaoMaster.createAllTables(database, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
            super(context, name, cursorFactory);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with IF EXISTS keeps the upgrade from failing when either table is absent;
            // onCreate then recreates both tables empty, discarding all previous rows.
            DaoMaster.dropAllTables(database, true);
            onCreate(database);
        }
    }

    public DaoMaster(SQLiteDatabase database) {
        super(database, 2);
        // Registration must happen before newSession, since DaoSession looks up a config for each
        // of these two classes in daoConfigMap.
        registerDaoClass(UserDao.class);
        registerDaoClass(InvoiceDao.class);
    }

    @Override // de.greenrobot.dao.AbstractDaoMaster
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override // de.greenrobot.dao.AbstractDaoMaster
    public DaoSession newSession(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }
}
