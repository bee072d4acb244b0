package com.galmevex.ui.activity.jinxiaocun.bean;

/** Stock record bean; GoodsListBean is one goods line of it. */
public class LibraryInfoBean {

    public static class GoodsListBean {
        private String goods_name;
        private int num;
        private String price;

        public String getGoods_name() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
