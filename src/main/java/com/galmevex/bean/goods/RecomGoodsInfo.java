package com.galmevex.bean.goods;

import java.util.List;

/** A recommended group on the home page: picture, tag colour and its goods. */
public class RecomGoodsInfo {
    private int id;
    private String name;
    private String pic;
    private String main_color;
    private List<SimpleGoodsInfo> goods_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getMain_color() {
        return main_color;
    }

    public List<SimpleGoodsInfo> getGoods_list() {
        return goods_list;
    }
}
