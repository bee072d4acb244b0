/*
 * Keeps the chat user's nick and avatar in the private "chat_user" preferences file, fetched from
 * the app instance on each call. Writes use apply, so they are saved in the background while later
 * reads in the same process already see the new value.
 */
package com.galmevex.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmevex.global.BaseApp;

/** The current chat user's nick and avatar, kept in SharedPreferences. */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApp.getInstance().getSharedPreferences("chat_user", Context.MODE_PRIVATE);
    }

    /** Never null ("" before any is saved). */
    public String getCurrentUserNick() {
        return prefs().getString("nick", "");
    }

    public void setCurrentUserNick(String nick) {
        prefs().edit().putString("nick", nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        prefs().edit().putString("avatar", avatar).apply();
    }
}
