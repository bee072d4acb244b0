/*
 * Read-only record of a collected shop with two separate ids, id and shop_id. Each getter returns
 * its field unchanged.
 */
package com.galmevex.bean.shop;

/** A shop the user collected. */
public class ShopCollect {
    private int id;
    private int shop_id;
    private String shop_name;
    private String pic;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPic() {
        return pic;
    }
}
