/*
 * Parcelable list-level shop fields. The Parcel constructor reads id, name, pictures and level
 * icon in the order writeToParcel writes them. A subclass writes its own fields after these, so
 * this order is the start of its parcel layout.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/** Shop fields shown in lists: id, name, pictures (comma list) and level icon; parcelled before ShopInfo's own. */
public class SimpleShopInfo implements Parcelable {
    private int id;
    private String shop_name;
    private String pic;
    private String level_icon;

    public SimpleShopInfo() {
    }

    protected SimpleShopInfo(Parcel in) {
        id = in.readInt();
        shop_name = in.readString();
        pic = in.readString();
        level_icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(shop_name);
        dest.writeString(pic);
        dest.writeString(level_icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * Comma-separated pictures, for example "a.jpg,b.jpg", so callers split on commas to get
     * single pictures.
     */
    public String getPic() {
        return pic;
    }

    public String getLevel_icon() {
        return level_icon;
    }
}
