package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 购物车: plain target screen (title and start extras, see TargetActivity). */
public class CartActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "购物车";
    }
}
