package com.galmevex.ui.activity.shop;

import android.app.Activity;

import com.galmevex.util.PrefereUtils;

/** Picks one of the own shop's goods (request 4114): hands on to the shop's goods chooser, ShopAllGoodsActivity. */
public class ShopChooseGoodsActivity {

    public static void start(Activity context) {
        ShopAllGoodsActivity.start(context, PrefereUtils.getInstance().getMyShopId());
    }
}
