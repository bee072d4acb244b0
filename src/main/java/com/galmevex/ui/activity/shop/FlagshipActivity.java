package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 旗舰店: plain target screen (title and start extras, see TargetActivity). */
public class FlagshipActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FlagshipActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "旗舰店";
    }
}
