/*
 * Holds one DAO per entity for a single database session. The constructor copies each registered
 * config so that this session gets its own identity scope, builds the two DAOs on those copies and
 * registers them by entity class; clear empties both caches.
 */
package com.li.dao.user;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig invoiceDaoConfig;
    private final InvoiceDao invoiceDao;
    private final DaoConfig userDaoConfig;
    private final UserDao userDao;

    public DaoSession(SQLiteDatabase database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(database);
        // Cloning means the identity scope set up on the next line belongs only to this session's
        // copy; if the class was never registered, get returns null and the clone call throws.
        this.userDaoConfig = map.get(UserDao.class).clone();
        this.userDaoConfig.initIdentityScope(identityScopeType);
        this.invoiceDaoConfig = map.get(InvoiceDao.class).clone();
        this.invoiceDaoConfig.initIdentityScope(identityScopeType);
        this.userDao = new UserDao(this.userDaoConfig, this);
        this.invoiceDao = new InvoiceDao(this.invoiceDaoConfig, this);
        registerDao(User.class, this.userDao);
        registerDao(Invoice.class, this.invoiceDao);
    }

    public void clear() {
        this.userDaoConfig.getIdentityScope().clear();
        this.invoiceDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return this.userDao;
    }

    public InvoiceDao getInvoiceDao() {
        return this.invoiceDao;
    }
}
