package com.galmevex.chat;

import com.galmevex.chat.utils.PreferenceManager;

/** Chat helpers. */
public class EmUtils {
    /** Keeps the signed-in user's nickname and avatar for chat messages. */
    public static void saveCurrentUserInfo(String nickname, String avatar) {
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }
}
