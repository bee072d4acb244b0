package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 拼团: plain target screen (title and start extras, see TargetActivity). */
public class UnionGoodsListActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnionGoodsListActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "拼团";
    }
}
