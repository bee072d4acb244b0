package com.galmevex.enumerate;

/** Pay state of a group-buy order: deposit not paid yet (WAIT_PAY) or paid, balance due (PRE_PAY). */
public enum PayStatus {
    PRE_PAY,
    WAIT_PAY
}
