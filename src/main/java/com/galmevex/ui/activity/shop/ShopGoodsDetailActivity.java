package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.goods.GoodsDetailActivity;

/**
 * Goods detail opened from the shop owner's own goods list; same screen as GoodsDetailActivity.
 */
public class ShopGoodsDetailActivity extends GoodsDetailActivity {

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, ShopGoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }
}
