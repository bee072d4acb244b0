/*
 * Starts the plain 商品搜索 screen in one of two ways that differ only in the extras they pass.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 商品搜索: plain target screen (title and start extras, see TargetActivity). */
public class StoreSearchActivity extends TargetActivity {

    /**
     * Filter form: two flags plus a category id and a region id, listed as is_ji_shou, is_you_pin,
     * cid and region_id.
     */
    public static void start(Context context, boolean isJiShou, boolean isYouPin, int cid, int regionId) {
        context.startActivity(new Intent(context, StoreSearchActivity.class).putExtra("is_ji_shou", isJiShou).putExtra("is_you_pin", isYouPin).putExtra("cid", cid).putExtra("region_id", regionId));
    }

    /**
     * Shop form: a shop id and a keyword. No filter extras are set, so TargetActivity lists only
     * these two values.
     */
    public static void start(Context context, int shopId, String keyword) {
        context.startActivity(new Intent(context, StoreSearchActivity.class).putExtra("shop_id", shopId).putExtra("keyword", keyword));
    }

    @Override
    protected String getScreenTitle() {
        return "商品搜索";
    }
}
