package com.galmevex.bean.shop;

import android.os.Parcel;

/** A business category of a shop (id and name, parcelled as a brand is). */
public class ShopCategory extends ShopBrand {

    public ShopCategory() {
    }

    protected ShopCategory(Parcel in) {
        super(in);
    }

    public static final Creator<ShopCategory> CREATOR = new Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
