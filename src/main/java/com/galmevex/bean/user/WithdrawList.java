package com.galmevex.bean.user;

/** One withdrawal: time (seconds), pay type id, amount, status id and note. */
public class WithdrawList {
    private long add_time;
    private String type;
    private String money;
    private int status;
    private String note;

    public long getAdd_time() {
        return add_time;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}
