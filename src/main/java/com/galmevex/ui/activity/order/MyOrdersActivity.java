/*
 * Opens the 我的订单 (my orders) screen with its filters as serializable enum extras; getScreenTitle
 * supplies the title.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayStatus;
import com.galmevex.ui.activity.TargetActivity;

/** 我的订单: plain target screen (title and start extras, see TargetActivity). */
public class MyOrdersActivity extends TargetActivity {

    public static void start(Context context, OrderStatus status) {
        context.startActivity(new Intent(context, MyOrdersActivity.class).putExtra("order_status", status));
    }

    /**
     * Adds the pay status and the order type beside the order status; the one-argument start
     * leaves those two extras absent.
     */
    public static void start(Context context, OrderStatus status, PayStatus payStatus, OrderType orderType) {
        context.startActivity(new Intent(context, MyOrdersActivity.class).putExtra("order_status", status).putExtra("pay_status", payStatus).putExtra("order_type", orderType));
    }

    @Override
    protected String getScreenTitle() {
        return "我的订单";
    }
}
