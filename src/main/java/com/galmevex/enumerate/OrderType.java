package com.galmevex.enumerate;

/** Kind of order/goods; UNION is also SimpleGoodsInfo.type of group-buy goods. */
public enum OrderType {
    COMMON("common"),
    UNION("union");

    private final String value;

    OrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
