package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 个人信息: plain target screen (title and start extras, see TargetActivity). */
public class PersonalInformationActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInformationActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "个人信息";
    }
}
