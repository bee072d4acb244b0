package com.galmevex.model;

/** One entry of the home icon grid: image path and label. */
public class IndexIcon {
    private String icon;
    private String iconStr;

    public IndexIcon(String icon, String iconStr) {
        this.icon = icon;
        this.iconStr = iconStr;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconStr() {
        return iconStr;
    }
}
