// Stand-in for the Hyphenate chat SDK EMMessageBody (com.hyphenate.chat, written from the callers).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
