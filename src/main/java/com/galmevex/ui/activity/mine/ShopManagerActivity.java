package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 店铺管理: plain target screen (title and start extras, see TargetActivity). */
public class ShopManagerActivity extends TargetActivity {

    public static void start(Context context, int shopId, String balance) {
        context.startActivity(new Intent(context, ShopManagerActivity.class).putExtra("shop_id", shopId).putExtra("balance", balance));
    }

    @Override
    protected String getScreenTitle() {
        return "店铺管理";
    }
}
