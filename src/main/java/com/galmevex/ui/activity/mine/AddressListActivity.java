/*
 * Opens the plain 收货地址 screen and passes the is_select flag, which TargetActivity lists as text.
 */
package com.galmevex.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 收货地址: plain target screen (title and start extras, see TargetActivity). */
public class AddressListActivity extends TargetActivity {

    /**
     * Started without a request code, so no result comes back to the calling activity.
     */
    public static void start(Activity activity, boolean isSelect) {
        activity.startActivity(new Intent(activity, AddressListActivity.class).putExtra("is_select", isSelect));
    }

    @Override
    protected String getScreenTitle() {
        return "收货地址";
    }
}
