package com.galmevex.enumerate;

/** Status of a shop's goods: on shelf, off shelf, under review, refused. */
public enum ShopGoodsStatus {
    PUTAWAY("1"),
    SOLDOUT("2"),
    PASSING("0"),
    NOPASS("3");

    private final String value;

    ShopGoodsStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
