package com.galmevex.bean.shop;

/** Number of the own shop's goods in one goods status. */
public class ShopGoodsStatistics {
    private int status;
    private int total;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
