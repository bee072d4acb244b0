/*
 * Holds the process-wide Application instance and static helpers over PrefereUtils for the login
 * token and the saved city and city id. locateCity picks the newest last-known fix from the
 * enabled location providers. It then reverse-geocodes that fix to a locality and stores it,
 * clearing the city id when the city changed. isLogin depends only on whether a token is stored.
 */
package com.galmevex.global;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.galmevex.util.PrefereUtils;

import java.io.IOException;
import java.util.List;

/** The Application: login state, token and the device's city (located at start) kept in PrefereUtils. */
public class BaseApp extends Application {
    /**
     * This is set in onCreate, so getInstance() returns null until the Application has been
     * created.
     */
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Saves the locality of the last known device location (asked at the launcher's start); a new city drops the old city id. */
    public void locateCity() {
        // Either fine or coarse permission is enough. With neither, the method returns without
        // changing anything.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        // Only enabled providers are checked. The newest fix by timestamp wins, and no new
        // location request is made.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return;
        }
        try {
            // Geocoder lookup is synchronous, so it runs on the caller's thread. It throws
            // IOException when the geocoding service cannot be reached, and that case leaves the
            // saved city unchanged.
            List<Address> addresses = new Geocoder(this).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getLocality())) {
                return;
            }
            String city = addresses.get(0).getLocality();
            // The city is only written when it differs from the stored one. The id is then
            // cleared, because it belonged to the old city.
            if (!city.equals(getCity())) {
                PrefereUtils.getInstance().saveCity(city);
                saveCityId("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLogin() {
        // Login means only that a non-empty token is stored. The token is not checked with the
        // server.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return PrefereUtils.getInstance().getToken();
    }

    public static String getCity() {
        return PrefereUtils.getInstance().getCity();
    }

    public static String getCityId() {
        return PrefereUtils.getInstance().getCityId();
    }

    public static void saveCityId(String cityId) {
        PrefereUtils.getInstance().saveCityId(cityId);
    }
}
