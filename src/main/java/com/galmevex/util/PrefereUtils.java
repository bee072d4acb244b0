/*
 * Stores login, city, avatar, banner and shop values under fixed keys in the private app_settings
 * preferences, fetched through BaseApp on each access. String getters return an empty string for
 * keys never saved and getMyShopId returns 0, so callers test for emptiness, not null.
 */
package com.galmevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmevex.global.BaseApp;

/** The app's saved settings (login, city, user), in SharedPreferences looked up on each call. */
public class PrefereUtils {
    /**
     * Created eagerly with the class; it holds no state of its own, only the accessors.
     */
    private static final PrefereUtils INSTANCE = new PrefereUtils();

    public static PrefereUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return sp().getString(key, "");
    }

    private void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a get right after a save already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public String getToken() {
        return getString("token");
    }

    public void saveToken(String token) {
        putString("token", token);
    }

    public String getLastPhone() {
        return getString("last_phone");
    }

    public void saveLastPhone(String phone) {
        putString("last_phone", phone);
    }

    public String getPassword() {
        return getString("password");
    }

    public void savePassword(String password) {
        putString("password", password);
    }

    public String getCity() {
        return getString("city");
    }

    public void saveCity(String city) {
        putString("city", city);
    }

    public String getCityId() {
        return getString("city_id");
    }

    public void saveCityId(String cityId) {
        putString("city_id", cityId);
    }

    public void saveAvatar(String avatar) {
        putString("avatar", avatar);
    }

    public String getUserBanner() {
        return getString("user_banner");
    }

    public void saveUserBanner(String banner) {
        putString("user_banner", banner);
    }

    public int getMyShopId() {
        return sp().getInt("my_shop_id", 0);
    }

    public void saveMyShopId(int shopId) {
        sp().edit().putInt("my_shop_id", shopId).apply();
    }
}
