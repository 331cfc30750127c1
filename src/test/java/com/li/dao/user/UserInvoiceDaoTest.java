/*
 * Opens the database through DBUserOpenHelper before each test and wraps it in a DaoMaster,
 * closing the helper afterwards. Reads after a write go through a new session, so the values come
 * from the database rather than from entities an earlier session already holds.
 */
package com.li.dao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBUserOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The per-user database as DBManager opens it: a login reply is stored as a User row, and invoice
 * titles are kept and queried the way DBManager and the invoice screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInvoiceDaoTest {

    private DBUserOpenHelper helper;
    private DaoMaster master;

    @Before
    public void open() {
        helper = new DBUserOpenHelper(RuntimeEnvironment.getApplication(), "7.db", null);
        master = new DaoMaster(helper.getWritableDatabase());
    }

    @After
    public void close() {
        // Closing the helper releases the database opened in open().
        helper.close();
    }

    @Test
    public void loginReplyIsStoredAndUpdatedAsUserRow() {
        LmUser reply = new Gson().fromJson("{\"id\":7,\"dsn\":\"sn\",\"mobile\":\"13000000000\",\"nickname\":\"li\","
                + "\"gender\":0,\"avatar\":\"a.jpg\",\"email\":\"e@x\",\"birthday\":946684800000,\"token\":\"t1\",\"badge\":\"b.png\"}",
                LmUser.class);
        // The User row takes its key from the reply's id, 7, which load uses below.
        master.newSession().getUserDao().insert(new User(reply));

        User stored = master.newSession().getUserDao().load(7L);
        assertEquals("13000000000", stored.getMobile());
        assertEquals("li", stored.getNickname());
        assertEquals(Integer.valueOf(0), stored.getGender());
        assertEquals(Long.valueOf(946684800000L), stored.getBirthday());
        assertEquals("t1", stored.getToken());
        assertEquals("b.png", stored.getBadge());
        assertEquals("e@x", stored.getEmail());

        // MineInfoActivity edits the loaded row in place and saves it with update()
        stored.setNickname("new");
        stored.setGender(1);
        // update() works on this entity because it was loaded through a session and stays attached
        // to it; the unedited avatar must survive the write.
        stored.update();
        User reloaded = master.newSession().getUserDao().load(7L);
        assertEquals("new", reloaded.getNickname());
        assertEquals(Integer.valueOf(1), reloaded.getGender());
        assertEquals("a.jpg", reloaded.getAvatar());
    }

    @Test
    public void invoicesAreListedNewestFirstAndTheUsualOneIsFound() {
        InvoiceDao dao = master.newSession().getInvoiceDao();
        assertNull(firstUsual(dao));
        // Only B is built with usual 1; its null id lets the database assign the key.
        dao.insert(new Invoice("A"));
        dao.insert(new Invoice(null, 1, "B"));
        dao.insert(new Invoice("C"));

        // Ids grow with each insert, so descending id order gives C, B, A.
        List<Invoice> list = master.newSession().getInvoiceDao().queryBuilder()
                .orderDesc(InvoiceDao.Properties.Id).build().list();
        assertEquals(3, list.size());
        assertEquals("C", list.get(0).getInvoiceTitle());
        assertEquals("A", list.get(2).getInvoiceTitle());
        assertEquals("B", firstUsual(master.newSession().getInvoiceDao()).getInvoiceTitle());

        // EditInvoiceActivity saves an edited title under the same id with usual 0
        long idOfB = list.get(1).getId();
        // Writing usual 0 over B's row leaves no invoice with usual 1, so firstUsual returns null
        // again.
        master.newSession().getInvoiceDao().update(new Invoice(idOfB, 0, "B2"));
        InvoiceDao fresh = master.newSession().getInvoiceDao();
        assertEquals("B2", fresh.load(idOfB).getInvoiceTitle());
        assertNull(firstUsual(fresh));
    }

    /**
     * Queries the invoices whose usual equals 1 and returns the first, or null when none match.
     */
    private static Invoice firstUsual(InvoiceDao dao) {
        List<Invoice> list = dao.queryBuilder().where(InvoiceDao.Properties.Usual.eq(1)).build().list();
        return list.isEmpty() ? null : list.get(0);
    }
}
