package com.galmevex.bean.msg;

/** Number of the user's unread system messages. */
public class UnreadMessage {
    private int num;

    public int getNum() {
        return num;
    }
}
