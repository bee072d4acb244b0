/*
 * Moves a group-buy listing between components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same thirteen fields in one fixed order, and CREATOR rebuilds instances
 * from a parcel. spec_info travels as a typed list through UnionSpecPriceModel.CREATOR, so the two
 * classes' parcel code must stay in step.
 */
package com.galmevex.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A group-buy listing of a shop goods (expire_time in seconds; spec prices when is_spec is 1). */
public class UnionGoods implements Parcelable {
    private int id;
    private int goods_id;
    private String goods_name;
    private String goods_pic;
    private String market_price;
    private String price;
    private String presell;
    private int num;
    private int min_sellnum;
    /**
     * Seconds. It is written and read as a long in both parcel methods, so its type must match in
     * both places.
     */
    private long expire_time;
    private String content;
    /**
     * A value of 1 means spec_info holds per-spec prices; any other value is stored and parcelled
     * unchanged.
     */
    private int is_spec;
    private List<UnionSpecPriceModel> spec_info;

    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPresell() {
        return presell;
    }

    public int getNum() {
        return num;
    }

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getContent() {
        return content;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public List<UnionSpecPriceModel> getSpec_info() {
        return spec_info;
    }

    public UnionGoods() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * a new field must go at the same position in both methods, or every later value lands in the
     * wrong field.
     */
    protected UnionGoods(Parcel in) {
        id = in.readInt();
        goods_id = in.readInt();
        goods_name = in.readString();
        goods_pic = in.readString();
        market_price = in.readString();
        price = in.readString();
        presell = in.readString();
        num = in.readInt();
        min_sellnum = in.readInt();
        expire_time = in.readLong();
        content = in.readString();
        is_spec = in.readInt();
        // Rebuilds each spec through UnionSpecPriceModel.CREATOR. A list written as null by
        // writeTypedList comes back as null, not empty.
        spec_info = in.createTypedArrayList(UnionSpecPriceModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_pic);
        dest.writeString(market_price);
        dest.writeString(price);
        dest.writeString(presell);
        dest.writeInt(num);
        dest.writeInt(min_sellnum);
        dest.writeLong(expire_time);
        dest.writeString(content);
        dest.writeInt(is_spec);
        // Writes the list size and then each spec through its own writeToParcel, at the same
        // position the constructor reads it.
        dest.writeTypedList(spec_info);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Used to rebuild instances from a parcel. newArray only allocates empty slots.
     */
    public static final Creator<UnionGoods> CREATOR = new Creator<UnionGoods>() {
        @Override
        public UnionGoods createFromParcel(Parcel in) {
            return new UnionGoods(in);
        }

        @Override
        public UnionGoods[] newArray(int size) {
            return new UnionGoods[size];
        }
    };
}
