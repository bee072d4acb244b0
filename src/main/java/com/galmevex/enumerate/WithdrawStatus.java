package com.galmevex.enumerate;

/** States of a withdrawal by server id. */
public enum WithdrawStatus {
    WAIT("0", "审核中"),
    PASS("1", "已到账"),
    REJECT("2", "已驳回");

    private final String value;
    private final String label;

    WithdrawStatus(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    /** Name of the state with this id, "" when unknown. */
    public static String getNameById(String id) {
        for (WithdrawStatus status : values()) {
            if (status.value.equals(id)) {
                return status.label;
            }
        }
        return "";
    }
}
