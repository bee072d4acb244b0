// Stand-in for EaseUI's EaseUser (com.hyphenate.easeui.domain, written from the callers): a chat user's name and nick.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** null while no profile is known. */
    public String getNick() {
        return nick;
    }
}
