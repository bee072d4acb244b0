package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 话题管理: plain target screen (title and start extras, see TargetActivity). */
public class TopicManagementActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicManagementActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "话题管理";
    }
}
