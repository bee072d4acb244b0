/*
 * Attribute keys a chat message uses for a sender nick and a transfer amount.
 */
package com.galmevex.chat;

/** Chat message attribute names. */
public class Constant {
    public static final String MESSAGE_EXTRA_NICK = "money_sponsor_name";
    public static final String MESSAGE_EXTRA_TRANSFER_MONEY = "money_transfer_amount";
}
