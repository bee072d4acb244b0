package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 进销存: plain target screen (title and start extras, see TargetActivity). */
public class JinXiaoActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, JinXiaoActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "进销存";
    }
}
