/*
 * Opens the 优惠券 (coupon) screen with the shop id in "shop_id" and the fromMine flag in
 * "from_mine"; getScreenTitle supplies the title.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 优惠券: plain target screen (title and start extras, see TargetActivity). */
public class MineCouponActivity extends TargetActivity {

    public static void start(Context context, int shopId, boolean fromMine) {
        context.startActivity(new Intent(context, MineCouponActivity.class).putExtra("shop_id", shopId).putExtra("from_mine", fromMine));
    }

    @Override
    protected String getScreenTitle() {
        return "优惠券";
    }
}
