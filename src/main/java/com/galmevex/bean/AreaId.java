package com.galmevex.bean;

/** Server id of a city. */
public class AreaId {
    private String area_id;

    public String getArea_id() {
        return area_id;
    }
}
