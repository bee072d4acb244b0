// Stand-in for the Hyphenate chat SDK EMCmdMessageBody (com.hyphenate.chat, written from the callers): a command's action.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }
}
