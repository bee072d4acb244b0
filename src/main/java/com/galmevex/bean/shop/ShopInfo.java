/*
 * Carries a shop's full record on top of the fields inherited from SimpleShopInfo, and lets it be
 * written to and rebuilt from an Android Parcel. writeToParcel first lets the superclass write its
 * part, then appends this class's fields. The Parcel constructor reads the superclass part and
 * then the same fields in the same order. CREATOR connects that constructor to the Parcelable
 * mechanism. The matching write and read order is the contract: adding, removing or reordering a
 * field on only one side shifts every later read.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopInfo extends SimpleShopInfo implements Parcelable {

    private int uid;
    private String shop_type;
    private int province;
    private int city;
    private int area;
    private String address;
    private int shop_level;
    private int has_technical;
    private int goods_num;
    private String contact;
    private String mobile;
    private int is_recommend;
    private int is_pay;
    private int status;
    private int expire_time;
    private String balance;
    private int add_time;
    private String desc_score;
    private String logistics_score;
    private String service_score;
    private int dp_count;
    private double longitude;
    private double latitude;
    private int list_order;
    private String province_text;
    private String city_text;
    private String area_text;
    /**
     * Any of the three lists may be null. The typed-list parcel calls carry a null list as null
     * and otherwise rebuild a new ArrayList through each element type's CREATOR.
     */
    private List<ShopCategory> category_infos;
    private List<ShopBrand> brand_infos;
    private List<ShopCarType> car_infos;
    /**
     * Has a getter but no setter. It is still written last and read last, so it survives a parcel
     * round trip like every other field.
     */
    private String handheld_photo;

    public String getHandheld_photo() {
        return handheld_photo;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public void setHas_technical(int has_technical) {
        this.has_technical = has_technical;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setDesc_score(String desc_score) {
        this.desc_score = desc_score;
    }

    public void setLogistics_score(String logistics_score) {
        this.logistics_score = logistics_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public void setDp_count(int dp_count) {
        this.dp_count = dp_count;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public void setProvince_text(String province_text) {
        this.province_text = province_text;
    }

    public void setCity_text(String city_text) {
        this.city_text = city_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public void setCategory_infos(List<ShopCategory> category_infos) {
        this.category_infos = category_infos;
    }

    public void setBrand_infos(List<ShopBrand> brand_infos) {
        this.brand_infos = brand_infos;
    }

    public void setCar_infos(List<ShopCarType> car_infos) {
        this.car_infos = car_infos;
    }

    /**
     * Returns the same CREATOR instance declared at the end of the class, giving bean-style access
     * to it.
     */
    public static Creator<ShopInfo> getCREATOR() {
        return CREATOR;
    }

    public int getUid() {
        return uid;
    }

    public String getShop_type() {
        return shop_type;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getShop_level() {
        return shop_level;
    }

    public int getHas_technical() {
        return has_technical;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getStatus() {
        return status;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getBalance() {
        return balance;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public int getDp_count() {
        return dp_count;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getList_order() {
        return list_order;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public List<ShopCategory> getCategory_infos() {
        return category_infos;
    }

    public List<ShopBrand> getBrand_infos() {
        return brand_infos;
    }

    public List<ShopCarType> getCar_infos() {
        return car_infos;
    }

    /**
     * All fields start at 0, 0.0 or null. The superclass no-argument constructor runs implicitly.
     */
    public ShopInfo() {
    }

    /**
     * Writes the superclass part first, then this class's fields in the order they are declared.
     * flags is passed only to the superclass.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor calls super(in) before its own reads, so
        // the superclass data has to lead the stream.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.uid);
        dest.writeString(this.shop_type);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.area);
        dest.writeString(this.address);
        dest.writeInt(this.shop_level);
        dest.writeInt(this.has_technical);
        dest.writeInt(this.goods_num);
        dest.writeString(this.contact);
        dest.writeString(this.mobile);
        dest.writeInt(this.is_recommend);
        dest.writeInt(this.is_pay);
        dest.writeInt(this.status);
        dest.writeInt(this.expire_time);
        dest.writeString(this.balance);
        dest.writeInt(this.add_time);
        dest.writeString(this.desc_score);
        dest.writeString(this.logistics_score);
        dest.writeString(this.service_score);
        dest.writeInt(this.dp_count);
        // Doubles take more room in a Parcel than ints, so a read type that differs from the write
        // here would misalign every field after it.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.list_order);
        dest.writeString(this.province_text);
        dest.writeString(this.city_text);
        dest.writeString(this.area_text);
        // Each list is written as a length followed by each element's own writeToParcel, or as a
        // null marker. The reads below rebuild the lists with the element types' CREATORs.
        dest.writeTypedList(this.category_infos);
        dest.writeTypedList(this.brand_infos);
        dest.writeTypedList(this.car_infos);
        dest.writeString(this.handheld_photo);
    }

    /**
     * Rebuilds a shop from data made by writeToParcel, with each read mirroring one write. For
     * example, the sixth value after the superclass part is address, read as a string because the
     * sixth value written was writeString(address).
     */
    protected ShopInfo(Parcel in) {
        super(in);
        this.uid = in.readInt();
        this.shop_type = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
        this.area = in.readInt();
        this.address = in.readString();
        this.shop_level = in.readInt();
        this.has_technical = in.readInt();
        this.goods_num = in.readInt();
        this.contact = in.readString();
        this.mobile = in.readString();
        this.is_recommend = in.readInt();
        this.is_pay = in.readInt();
        this.status = in.readInt();
        this.expire_time = in.readInt();
        this.balance = in.readString();
        this.add_time = in.readInt();
        this.desc_score = in.readString();
        this.logistics_score = in.readString();
        this.service_score = in.readString();
        this.dp_count = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.list_order = in.readInt();
        this.province_text = in.readString();
        this.city_text = in.readString();
        this.area_text = in.readString();
        // Returns a new ArrayList, or null when the list was written as null, so users of the list
        // getters must check for null.
        this.category_infos = in.createTypedArrayList(ShopCategory.CREATOR);
        this.brand_infos = in.createTypedArrayList(ShopBrand.CREATOR);
        this.car_infos = in.createTypedArrayList(ShopCarType.CREATOR);
        this.handheld_photo = in.readString();
    }

    /**
     * Returns 0 because nothing this class writes is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild ShopInfo objects, so it must stay
     * public, static and final under that exact name.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when an array of
            // shops is read from a Parcel.
            return new ShopInfo[size];
        }
    };
}
