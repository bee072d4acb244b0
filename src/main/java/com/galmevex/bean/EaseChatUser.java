package com.galmevex.bean;

/** A user found for chat: avatar, nickname, friend state (1 friend, 0 can add), friend id and IM user name. */
public class EaseChatUser {
    private String avatar;
    private String nickname;
    private int is_friends;
    private int friends_id;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public int getFriends_id() {
        return friends_id;
    }

    public String getUsername() {
        return username;
    }
}
