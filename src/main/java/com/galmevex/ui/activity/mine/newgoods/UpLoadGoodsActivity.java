/*
 * Opens the 编辑商品 (edit goods) screen with the goods to edit in the "goods" extra; getScreenTitle
 * supplies the title.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.ui.activity.TargetActivity;

/** 编辑商品: plain target screen (title and start extras, see TargetActivity). */
public class UpLoadGoodsActivity extends TargetActivity {

    public static void start(Context context, GoodsInfo goods) {
        context.startActivity(new Intent(context, UpLoadGoodsActivity.class).putExtra("goods", goods));
    }

    @Override
    protected String getScreenTitle() {
        return "编辑商品";
    }
}
