/*
 * A Robolectric shadow of Geocoder, installed for every test through AppTest's @Config. Reverse
 * geocoding returns one address that keeps the given coordinates and has the city from the static
 * field as its locality.
 */
package com.galmevex;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's geocoder: every place lies in the city named here. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    /**
     * Static and mutable, so a change made by one test lasts for later tests in the same run until
     * it is set back.
     */
    public static String city = "杭州市";

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
