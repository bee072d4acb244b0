package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 店铺详情: plain target screen (title and start extras, see TargetActivity). */
public class ShopDetailActivity extends TargetActivity {

    public static void start(Context context, int shopId) {
        context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shop_id", shopId));
    }

    @Override
    protected String getScreenTitle() {
        return "店铺详情";
    }
}
