package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 设置: plain target screen (title and start extras, see TargetActivity). */
public class SettingActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "设置";
    }
}
