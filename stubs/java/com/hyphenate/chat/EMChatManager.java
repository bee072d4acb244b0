// Stand-in for the Hyphenate chat SDK EMChatManager (com.hyphenate.chat, written from the callers): chat service not rebuilt, in-process only.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Conversations kept in memory, keyed by the other side (or the group). */
public class EMChatManager {
    private final Map<String, List<EMMessage>> conversations = new HashMap<>();

    /** Stores the message in its conversation and reports the send as done to its status callback. */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
    }

    /** Received messages not read yet, over all conversations. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (List<EMMessage> messages : conversations.values()) {
            for (EMMessage message : messages) {
                if (message.direct == EMMessage.Direct.RECEIVE && message.isUnread()) count++;
            }
        }
        return count;
    }

    public synchronized void saveMessage(EMMessage message) {
        String id = message.conversationId();
        List<EMMessage> messages = conversations.get(id);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(id, messages);
        }
        messages.add(message);
    }
}
