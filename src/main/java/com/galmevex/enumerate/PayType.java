package com.galmevex.enumerate;

/** Payment / withdrawal channels by server id. */
public enum PayType {
    ALIPAY("1", "支付宝"),
    WXPAY("2", "微信"),
    BANK("3", "银行卡");

    private final String value;
    private final String label;

    PayType(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /** Name of the channel with this id, "" when unknown. */
    public static String getNameById(String id) {
        for (PayType type : values()) {
            if (type.value.equals(id)) {
                return type.label;
            }
        }
        return "";
    }
}
