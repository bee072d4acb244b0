package com.galmevex.enumerate;

/** What a banner opens: a goods, a shop (link = id) or a web page (link = URL). */
public enum BannerLinkType {
    GOODS("1"),
    SHOP("2"),
    OTHER("3");

    private final String value;

    BannerLinkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
