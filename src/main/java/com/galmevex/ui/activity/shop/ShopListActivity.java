package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 店铺列表: plain target screen (title and start extras, see TargetActivity). */
public class ShopListActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopListActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "店铺列表";
    }
}
