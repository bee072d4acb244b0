package com.galmevex.bean;

/** A province, city or area of the region list. */
public class Region {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
