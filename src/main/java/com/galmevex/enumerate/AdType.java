package com.galmevex.enumerate;

/** Ad positions (position_id of getAdList). */
public enum AdType {
    BANNER(1);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
