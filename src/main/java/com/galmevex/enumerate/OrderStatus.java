package com.galmevex.enumerate;

/** Order states as the server names them (OrderStatistical.status); "g0", "u0", "u1" are separate union/pay states. */
public enum OrderStatus {
    All("all"),
    WAIT_PAY("0"),
    WAIT_DELIVER("1"),
    WAIT_DELIVERY("2"),
    FINISH("3"),
    REFUNDING("4");

    private final String value;

    OrderStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
