/*
 * Read-only user record: only getters are exposed. The token and badge travel with the profile
 * fields, and isLoginFirst is a plain int flag.
 */
package com.li.mall.bean;

/**
 * User as the server sends it on login and profile calls.
 */
public class LmUser {
    private int id;
    private String dsn;
    private String mobile;
    private String nickname;
    /**
     * Boxed, so gender and birthday can be null when absent, unlike the int fields, which fall
     * back to 0.
     */
    private Integer gender;
    private String avatar;
    private String email;
    private Long birthday;
    private String token;
    private String badge;
    private int isLoginFirst;

    public int getId() {
        return id;
    }

    public String getDsn() {
        return dsn;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getToken() {
        return token;
    }

    public String getBadge() {
        return badge;
    }

    public int getIsLoginFirst() {
        return isLoginFirst;
    }
}
