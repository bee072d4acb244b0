/*
 * Opens the 退款/售后 (refund and after-sale) screen with the order status filter in the
 * "order_status" extra; getScreenTitle supplies the title.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.OrderStatus;
import com.galmevex.ui.activity.TargetActivity;

/** 退款/售后: plain target screen (title and start extras, see TargetActivity). */
public class RefundOrdersActivity extends TargetActivity {

    public static void start(Context context, OrderStatus status) {
        context.startActivity(new Intent(context, RefundOrdersActivity.class).putExtra("order_status", status));
    }

    @Override
    protected String getScreenTitle() {
        return "退款/售后";
    }
}
