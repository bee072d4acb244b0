// Stand-in for the Hyphenate chat SDK EMContactManager (com.hyphenate.chat, written from the callers): chat service not rebuilt, in-process only.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records the friend requests sent (user name to reason). */
public class EMContactManager {
    private final Map<String, String> requests = new LinkedHashMap<>();

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException("no user name");
        }
        requests.put(username, reason);
    }
}
