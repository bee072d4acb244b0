/*
 * Holds eleven image address strings as a read-only bean. No constructor or setter assigns the
 * fields, so they stay null unless something fills them by reflection, such as a JSON binder.
 * Every getter may therefore return null.
 */
package com.galmevex.bean.goods;

public class IndexIcon {

    /**
     * The field names keep their underscores, so each getter is get plus the field name with its
     * first letter capitalised, e.g. getIcon_qijian.
     */
    private String icon_qijian;
    private String icon_sign;
    private String icon_new;
    private String icon_union;
    private String icon_shoplist;
    private String login_bg;
    private String icon_jigou;
    private String icon_jishou;
    private String icon_qiugou;
    private String icon_gongying;
    private String icon_quanzi;

    public String getIcon_qijian() {
        return icon_qijian;
    }

    public String getIcon_sign() {
        return icon_sign;
    }

    public String getIcon_new() {
        return icon_new;
    }

    public String getIcon_union() {
        return icon_union;
    }

    public String getIcon_shoplist() {
        return icon_shoplist;
    }

    public String getLogin_bg() {
        return login_bg;
    }

    public String getIcon_jigou() {
        return icon_jigou;
    }

    public String getIcon_jishou() {
        return icon_jishou;
    }

    public String getIcon_qiugou() {
        return icon_qiugou;
    }

    public String getIcon_gongying() {
        return icon_gongying;
    }

    public String getIcon_quanzi() {
        return icon_quanzi;
    }

}
