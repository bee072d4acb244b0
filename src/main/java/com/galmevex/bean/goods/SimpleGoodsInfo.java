/*
 * Models one goods listing as flat fields that can be turned into a Java serialised stream. Gson
 * binds the JSON key user_login to im_account. Most fields have only getters, so their values are
 * set through the four-argument constructor or by reflection. Only view_num, is_collect and
 * selType can be changed afterwards. Prices and counts such as price and sign_num are kept as
 * strings, so nothing here parses or checks them.
 */
package com.galmevex.bean.goods;

import com.google.gson.annotations.SerializedName;
import com.galmevex.bean.teyou.SelectType;

import java.io.Serializable;

public class SimpleGoodsInfo implements Serializable {

    private int id;
    private String goods_name;//商品名称
    private String goods_img;//商品图片
    private String goods_pic;//配件大图
    private String price;//商品页面售价
    private String unit;//单位
    private String type;//标签，城市，店铺地址等
    private String sign_num;//签收或者点赞数量
    private String category_name;//汽车等的类型
    /**
     * Gson reads and writes this field under the key user_login, not im_account. Renaming the Java
     * field leaves the JSON key unchanged, but editing the annotation breaks binding to that key.
     */
    @SerializedName("user_login")
    private String im_account;
    private int shop_id;//店铺id
    private int sell_count;//销量
    private int view_num;//浏览量
    private String shop_name;//店铺名称
    private int cid;//分类ID
    private int city;//城市ID
    private String city_name;//地址
    private int is_hot;//是否热卖
    private int is_recommend;//是否推荐
    private int is_collect;//是否收藏
    /**
     * top, refresh and urgent each have a matching start and end pair of ints. The class only
     * stores these values and never compares them with each other or with a clock.
     */
    private int top;
    private int toptime_start;
    private int toptime_end;
    private int refresh;
    private int refreshtime_start;
    private int refreshtime_end;
    private int urgent;
    private int urgenttime_start;
    private int urgenttime_end;
    private int status;


    /**
     * Every new instance starts with SelectType.JIAJI, including ones made by either constructor.
     * It changes only through setSelType, or when a binder writes the field directly.
     */
    private SelectType selType = SelectType.JIAJI;

    public SimpleGoodsInfo() {
    }

    /**
     * Fills only id, goods_name, goods_img and price. Every other field keeps its default, e.g.
     * shop_id 0, unit null and selType JIAJI, so readers of those getters must cope with empty
     * values.
     */
    public SimpleGoodsInfo(int id, String goods_name, String goods_img, String price) {
        this.id = id;
        this.goods_name = goods_name;
        this.goods_img = goods_img;
        this.price = price;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getType() {
        return type;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getIm_account() {
        return im_account;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getSell_count() {
        return sell_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCid() {
        return cid;
    }

    public int getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    /**
     * Stores the value as given, with no range check. Any int is accepted, not only the values the
     * server sends.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getStatus() {
        return status;
    }

    public int getTop() {
        return top;
    }

    public int getToptime_start() {
        return toptime_start;
    }

    public int getToptime_end() {
        return toptime_end;
    }

    public int getRefresh() {
        return refresh;
    }

    public int getRefreshtime_start() {
        return refreshtime_start;
    }

    public int getRefreshtime_end() {
        return refreshtime_end;
    }

    public int getUrgent() {
        return urgent;
    }

    public int getUrgenttime_start() {
        return urgenttime_start;
    }

    public int getUrgenttime_end() {
        return urgenttime_end;
    }

    public SelectType getSelType() {
        return selType;
    }

    /**
     * Accepts null without a check, which replaces the JIAJI default. getSelType would then return
     * null.
     */
    public void setSelType(SelectType selType) {
        this.selType = selType;
    }
}
