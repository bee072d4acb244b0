package com.galmevex.bean.shop;

import android.os.Parcel;

/** A car type a shop serves (id and name, parcelled as a brand is). */
public class ShopCarType extends ShopBrand {

    public ShopCarType() {
    }

    protected ShopCarType(Parcel in) {
        super(in);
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
