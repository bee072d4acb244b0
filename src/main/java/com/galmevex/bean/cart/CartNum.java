package com.galmevex.bean.cart;

/** Number of goods in the user's cart. */
public class CartNum {
    private int num;

    public int getNum() {
        return num;
    }
}
