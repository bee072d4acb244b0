package com.galmevex.enumerate;

/** Type filter sent with order statistics and wallet lists; NO = no filter. */
public enum Type {
    NO("0");

    private final String value;

    Type(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
