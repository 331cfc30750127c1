package com.li.dao.user;

/**
 * Entity mapped to table "INVOICE": an invoice title kept on the phone.
 */
public class Invoice {

    private Long id;
    private Integer usual;
    private String invoiceTitle;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Invoice(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public Invoice(Long id, Integer usual, String invoiceTitle) {
        this.id = id;
        this.usual = usual;
        this.invoiceTitle = invoiceTitle;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUsual() {
        return usual;
    }

    public void setUsual(Integer usual) {
        this.usual = usual;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
