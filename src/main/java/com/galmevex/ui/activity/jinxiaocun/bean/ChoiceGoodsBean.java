package com.galmevex.ui.activity.jinxiaocun.bean;

/** A goods row of the stock list: name, count, price type (0..2) and its three prices. */
public class ChoiceGoodsBean {
    public String name;
    public int goods_num;
    public int type;
    public double price1;
    public double price2;
    public double price3;
}
