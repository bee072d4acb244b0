/*
 * Holds a shop's stock lines as read from the shop API, with getters only.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import java.util.List;

/** A shop's stock: its goods lines (GoodsListBean). */
public class LibraryInfoBean {
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class GoodsListBean {
        private String goods_name;
        private int num;
        /**
         * Kept as a string, unlike num, so any number formatting is left to whoever shows it.
         */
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
