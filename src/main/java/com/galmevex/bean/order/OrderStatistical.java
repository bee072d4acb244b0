package com.galmevex.bean.order;

/** Number of the user's orders in one status. */
public class OrderStatistical {
    private String status;
    private int num;

    public String getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
