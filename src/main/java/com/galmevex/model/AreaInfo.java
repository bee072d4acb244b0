/*
 * Holds an address position as three integer region ids plus longitude and latitude; the
 * constructor sets them once and the getters only read them, since no method writes the fields
 * afterwards.
 */
package com.galmevex.model;

import java.io.Serializable;

/** Region ids (province, city, area) and location of an address. */
public class AreaInfo implements Serializable {
    private int province;
    private int city;
    private int area;
    private double longitude;
    private double latitude;

    /**
     * Argument order is province, city, area, then longitude before latitude; swapping the two
     * doubles still compiles but mislabels the point.
     */
    public AreaInfo(int province, int city, int area, double longitude, double latitude) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
