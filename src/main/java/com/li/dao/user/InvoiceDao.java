/*
 * Maps Invoice objects to rows of the INVOICE table for greenDAO. Static helpers create and drop
 * the table; bindValues writes an object into a prepared statement, readKey and the readEntity
 * overloads turn cursor columns back into objects, and updateKeyAfterInsert copies the generated
 * row id back. Table columns, bind indexes, cursor offsets and Properties ordinals share one
 * order, so all four must change together.
 */
package com.li.dao.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class InvoiceDao extends AbstractDao<Invoice, Long> {
    public static final String TABLENAME = "INVOICE";
    private DaoSession daoSession;

    @Override // de.greenrobot.dao.AbstractDao
    protected boolean isEntityUpdateable() {
        return true;
    }

    public InvoiceDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public InvoiceDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
        // Kept so attachEntity can hand this session to each invoice it attaches.
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase database, boolean ifNotExists) {
        // The key column _id uses AUTOINCREMENT, so an invoice saved without an id gets a new
        // rowid; USUAL and INVOICE_TITLE may be NULL.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"INVOICE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USUAL\" INTEGER,\"INVOICE_TITLE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVOICE\"");
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected void bindValues(SQLiteStatement statement, Invoice invoice) {
        // The statement is reused between calls, so old values are cleared first and any parameter
        // left unbound below is NULL. A null id therefore inserts NULL into _id, letting SQLite
        // choose the key.
        statement.clearBindings();
        Long id = invoice.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        Integer usual = invoice.getUsual();
        if (usual != null) {
            statement.bindLong(2, usual.intValue());
        }
        String invoiceTitle = invoice.getInvoiceTitle();
        if (invoiceTitle != null) {
            statement.bindString(3, invoiceTitle);
        }
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected void attachEntity(Invoice invoice) {
        super.attachEntity(invoice);
        invoice.__setDaoSession(this.daoSession);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Invoice readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; with offset 3, id, usual
        // and title come from columns 3, 4 and 5, and each NULL column becomes a null field.
        return new Invoice(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override // de.greenrobot.dao.AbstractDao
    public void readEntity(Cursor cursor, Invoice invoice, int offset) {
        invoice.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        invoice.setUsual(cursor.isNull(offset + 1) ? null : Integer.valueOf(cursor.getInt(offset + 1)));
        invoice.setInvoiceTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override // de.greenrobot.dao.AbstractDao
    protected Long updateKeyAfterInsert(Invoice invoice, long rowId) {
        // Stores the rowid SQLite assigned, so an invoice inserted with a null id holds its key
        // afterwards.
        invoice.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override // de.greenrobot.dao.AbstractDao
    public Long getKey(Invoice invoice) {
        if (invoice != null) {
            return invoice.getId();
        }
        return null;
    }

    public static class Properties {
        /**
         * Ordinals 0 to 2 match the cursor offsets read above; only Id is flagged as primary key,
         * mapped to column _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Usual = new Property(1, Integer.class, "usual", false, "USUAL");
        public static final Property InvoiceTitle = new Property(2, String.class, "invoiceTitle", false, "INVOICE_TITLE");
    }
}
