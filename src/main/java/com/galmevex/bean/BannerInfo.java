package com.galmevex.bean;

/** A home banner: picture, link type (BannerLinkType value), link (goods/shop id or URL) and name. */
public class BannerInfo {
    private String pic;
    private String link_type;
    private String link;
    private String name;

    public String getPic() {
        return pic;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
