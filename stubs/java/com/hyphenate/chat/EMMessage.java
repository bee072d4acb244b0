// Stand-in for the Hyphenate chat SDK EMMessage (com.hyphenate.chat, written from the callers): chat service not rebuilt.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A chat message: text or bodies, ends, time, id, read state and its attributes. */
public class EMMessage {
    public enum Type { CMD }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    private final Map<String, Object> attributes = new HashMap<>();
    private final List<EMMessageBody> bodies = new ArrayList<>();
    private String text;
    private String from = EMClient.getInstance().getCurrentUser();
    private String to;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private boolean unread = true;
    private ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    EMCallBack statusCallback;

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.text = content;
        message.to = username;
        return message;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** null when the attribute is absent. */
    public String getStringAttribute(String key) {
        // In this stub an absent attribute gives null, while the Hyphenate SDK's one-argument
        // getStringAttribute throws HyphenateException when the attribute is not found.
        Object value = attributes.get(key);
        return value == null ? null : value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = getStringAttribute(key);
        return value == null ? defaultValue : value;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public void addBody(EMMessageBody body) {
        bodies.add(body);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    /** The other side of a one-to-one chat, or the group. */
    String conversationId() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }
}
