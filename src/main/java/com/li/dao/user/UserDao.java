/*
 * Maps User objects to rows of the USER table for greenDAO. Static helpers create and drop the
 * table; bindValues fills a prepared statement from a user, readKey and the readEntity overloads
 * rebuild users from cursor columns, and updateKeyAfterInsert stores the rowid SQLite reports. ID
 * is handled as a primitive long throughout, while the other nine columns may be NULL. Table
 * columns, bind indexes, cursor offsets and Properties ordinals follow one order and must change
 * together.
 */
package com.li.dao.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class UserDao extends AbstractDao<User, Long> {
    public static final String TABLENAME = "USER";
    private DaoSession daoSession;

    @Override // de.greenrobot.dao.AbstractDao
    protected boolean isEntityUpdateable() {
        return true;
    }

    public UserDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public UserDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        // Kept for attachEntity, which hands this session to each user it attaches.
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // ID is NOT NULL without AUTOINCREMENT, so the id supplied by the caller becomes the key;
        // GENDER and BIRTHDAY are integers and every other column is text.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" (\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"DSN\" TEXT,\"MOBILE\" TEXT,\"NICKNAME\" TEXT,\"GENDER\" INTEGER,\"AVATAR\" TEXT,\"EMAIL\" TEXT,\"BIRTHDAY\" INTEGER,\"TOKEN\" TEXT,\"BADGE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected void bindValues(SQLiteStatement statement, User user) {
        // Clearing first means each null field skipped below is written as NULL rather than a
        // value left over from the previous row bound to this reused statement.
        statement.clearBindings();
        // Bound without a null check, since the id is a primitive and the column is NOT NULL.
        statement.bindLong(1, user.getId());
        String dsn = user.getDsn();
        if (dsn != null) {
            statement.bindString(2, dsn);
        }
        String mobile = user.getMobile();
        if (mobile != null) {
            statement.bindString(3, mobile);
        }
        String nickname = user.getNickname();
        if (nickname != null) {
            statement.bindString(4, nickname);
        }
        Integer gender = user.getGender();
        if (gender != null) {
            statement.bindLong(5, gender.intValue());
        }
        String avatar = user.getAvatar();
        if (avatar != null) {
            statement.bindString(6, avatar);
        }
        String email = user.getEmail();
        if (email != null) {
            statement.bindString(7, email);
        }
        Long birthday = user.getBirthday();
        if (birthday != null) {
            // Birthday is stored as the raw long value with no date conversion here.
            statement.bindLong(8, birthday.longValue());
        }
        String token = user.getToken();
        if (token != null) {
            statement.bindString(9, token);
        }
        String badge = user.getBadge();
        if (badge != null) {
            statement.bindString(10, badge);
        }
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected void attachEntity(User user) {
        super.attachEntity(user);
        user.__setDaoSession(this.daoSession);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check, unlike the other columns, because the ID column is declared NOT NULL.
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public User readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2, id is read from column 2 and
        // badge from column 11, and each NULL nullable column becomes a null field.
        return new User(cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)), cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, User user, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // call above and overwriting every field, including with null.
        user.setId(cursor.getLong(offset + 0));
        user.setDsn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        user.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        user.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        user.setGender(cursor.isNull(offset + 4) ? null : Integer.valueOf(cursor.getInt(offset + 4)));
        user.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        user.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        user.setBirthday(cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)));
        user.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        user.setBadge(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected Long updateKeyAfterInsert(User user, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so aliases the rowid; the value stored here is the id
        // that was bound for the insert.
        user.setId(rowId);
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(User user) {
        if (user != null) {
            // A null user yields a null key; otherwise the primitive id is boxed.
            return Long.valueOf(user.getId());
        }
        return null;
    }

    public static class Properties {
        /**
         * Long.TYPE marks the id as a primitive long, matching how it is bound and read above;
         * ordinals 0 to 9 match the cursor offsets.
         */
        public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
        public static final Property Dsn = new Property(1, String.class, "dsn", false, "DSN");
        public static final Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public static final Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public static final Property Gender = new Property(4, Integer.class, "gender", false, "GENDER");
        public static final Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public static final Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public static final Property Birthday = new Property(7, Long.class, "birthday", false, "BIRTHDAY");
        public static final Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public static final Property Badge = new Property(9, String.class, "badge", false, "BADGE");
    }
}
