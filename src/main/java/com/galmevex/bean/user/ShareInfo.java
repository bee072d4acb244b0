package com.galmevex.bean.user;

/** Text and link the user shares. */
public class ShareInfo {
    private String share_text;
    private String share_url;

    public String getShare_text() {
        return share_text;
    }

    public String getShare_url() {
        return share_url;
    }
}
