/*
 * Read-only snapshot of the signed-in user. Each getter returns its field unchanged.
 */
package com.galmevex.bean.user;

/** The signed-in user: profile, shop state (-2 none, -1 pending, 0 disabled, 1 open), balance and points. */
public class UserInfo {
    private String avatar;
    private String banner;
    /**
     * Compared by value. For example, -1 means pending, so the check shop_status == 1 alone
     * selects open shops.
     */
    private int shop_status;
    private int shop_id;
    private String user_nickname;
    private String mobile;
    /**
     * Kept as text, like privilege_point, so arithmetic needs parsing first, for example new
     * BigDecimal(getBalance()).
     */
    private String balance;
    private String privilege_point;

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBalance() {
        return balance;
    }

    public String getPrivilege_point() {
        return privilege_point;
    }
}
