/*
 * Holds one spec's group-buy price and deposit and parcels its four fields in a fixed order.
 * UnionGoods writes and reads a list of these inside its own parcel. The two setters let callers
 * change the price and deposit after the object is built.
 */
package com.galmevex.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/** Group-buy price and deposit of one spec of a goods. */
public class UnionSpecPriceModel implements Parcelable {
    private int id;
    private String spec_name;
    private String union_price;
    private String union_presell;

    public int getId() {
        return id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getUnion_price() {
        return union_price;
    }

    /**
     * Only the price and deposit have setters. id and spec_name keep the values set at
     * construction or read from the parcel.
     */
    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }

    public String getUnion_presell() {
        return union_presell;
    }

    public void setUnion_presell(String union_presell) {
        this.union_presell = union_presell;
    }

    public UnionSpecPriceModel() {
    }

    /**
     * Same order as writeToParcel: id, name, price, deposit. Reordering one side alone moves
     * values, for example the price ends up in spec_name.
     */
    protected UnionSpecPriceModel(Parcel in) {
        id = in.readInt();
        spec_name = in.readString();
        union_price = in.readString();
        union_presell = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(spec_name);
        dest.writeString(union_price);
        dest.writeString(union_presell);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * UnionGoods passes this creator to createTypedArrayList to rebuild its spec_info list.
     */
    public static final Creator<UnionSpecPriceModel> CREATOR = new Creator<UnionSpecPriceModel>() {
        @Override
        public UnionSpecPriceModel createFromParcel(Parcel in) {
            return new UnionSpecPriceModel(in);
        }

        @Override
        public UnionSpecPriceModel[] newArray(int size) {
            return new UnionSpecPriceModel[size];
        }
    };
}
