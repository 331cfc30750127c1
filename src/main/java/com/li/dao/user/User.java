/*
 * A greenDAO entity for the signed-in user. One constructor fills every column in order; the other
 * copies a server LmUser through setUser. __setDaoSession attaches the entity and caches its
 * UserDao. update() writes the current fields through that DAO and throws on an entity that was
 * never attached.
 */
package com.li.dao.user;

import com.li.mall.bean.LmUser;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "USER": the signed-in user kept on the phone.
 */
public class User {

    /**
     * A primitive key, so an entity carries an id even when none was set (0).
     */
    private long id;
    private String dsn;
    private String mobile;
    private String nickname;
    private Integer gender;
    private String avatar;
    private String email;
    private Long birthday;
    private String token;
    private String badge;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * Arguments follow field order, so swapping two String arguments still compiles but stores
     * each value in the wrong field.
     */
    public User(long id, String dsn, String mobile, String nickname, Integer gender, String avatar, String email, Long birthday, String token, String badge) {
        this.id = id;
        this.dsn = dsn;
        this.mobile = mobile;
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
        this.email = email;
        this.birthday = birthday;
        this.token = token;
        this.badge = badge;
    }

    /**
     * An entity built this way is detached: daoSession and myDao stay null, so update() throws
     * until __setDaoSession is called.
     */
    public User(LmUser user) {
        setUser(user);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity again, and update() then throws.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    /** Copies the user the server sent. */
    public void setUser(LmUser user) {
        // The id is overwritten as well, so copying a different server user onto an attached
        // entity sends later update() calls to that user's row.
        this.id = user.getId();
        this.dsn = user.getDsn();
        this.mobile = user.getMobile();
        this.nickname = user.getNickname();
        this.gender = user.getGender();
        this.avatar = user.getAvatar();
        this.email = user.getEmail();
        this.birthday = user.getBirthday();
        this.token = user.getToken();
        this.badge = user.getBadge();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDsn() {
        return dsn;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            // Thrown before any write, so a detached entity leaves the database unchanged.
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
