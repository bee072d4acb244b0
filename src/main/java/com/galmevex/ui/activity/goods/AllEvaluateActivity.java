/*
 * Starts the plain 全部评价 screen for a goods id and an evaluation type, which TargetActivity lists
 * as text.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 全部评价: plain target screen (title and start extras, see TargetActivity). */
public class AllEvaluateActivity extends TargetActivity {

    /**
     * Both values go in as the extras goods_id and type; nothing is returned to the caller.
     */
    public static void start(Context context, int goodsId, String type) {
        context.startActivity(new Intent(context, AllEvaluateActivity.class).putExtra("goods_id", goodsId).putExtra("type", type));
    }

    @Override
    protected String getScreenTitle() {
        return "全部评价";
    }
}
