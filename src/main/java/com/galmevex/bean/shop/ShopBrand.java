/*
 * Parcels a brand id and name in a fixed order. ShopCarType and ShopCategory reuse this layout by
 * calling the Parcel constructor, and each has its own CREATOR, so unparcelling yields the
 * subclass.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/** A brand a shop sells (also the brand filter list). */
public class ShopBrand implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ShopBrand() {
    }

    /**
     * Protected so the subclasses can delegate to it. It reads id then name, matching
     * writeToParcel.
     */
    protected ShopBrand(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopBrand> CREATOR = new Creator<ShopBrand>() {
        @Override
        public ShopBrand createFromParcel(Parcel in) {
            return new ShopBrand(in);
        }

        @Override
        public ShopBrand[] newArray(int size) {
            return new ShopBrand[size];
        }
    };
}
