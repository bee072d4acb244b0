package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/** A car type a shop serves. */
public class ShopCarType implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ShopCarType() {
    }

    protected ShopCarType(Parcel in) {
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

    public static final Creator<ShopCarType> CREATOR = new Creator<ShopCarType>() {
        @Override
        public ShopCarType createFromParcel(Parcel in) {
            return new ShopCarType(in);
        }

        @Override
        public ShopCarType[] newArray(int size) {
            return new ShopCarType[size];
        }
    };
}
