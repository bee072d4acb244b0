// Stand-in for the Hyphenate chat SDK EMClient (com.hyphenate.chat, written from the callers): chat service not rebuilt, in-process only.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/** Keeps the signed-in chat user and hands out the in-process chat and contact managers. */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** No chat server here: the user becomes the current one at once. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user name, "" before any login. */
    public String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
