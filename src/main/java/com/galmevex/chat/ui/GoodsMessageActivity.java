/*
 * start puts the goods under the key "goods", so the screen must read it with that exact key.
 * getScreenTitle supplies the fixed title.
 */
package com.galmevex.chat.ui;

import android.content.Context;
import android.content.Intent;

import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.ui.activity.TargetActivity;

/** 发送给好友: plain target screen (title and start extras, see TargetActivity). */
public class GoodsMessageActivity extends TargetActivity {

    public static void start(Context context, GoodsInfo goods) {
        context.startActivity(new Intent(context, GoodsMessageActivity.class).putExtra("goods", goods));
    }

    @Override
    protected String getScreenTitle() {
        return "发送给好友";
    }
}
