package com.galmevex.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 消息: plain target screen (title and start extras, see TargetActivity). */
public class MessageActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "消息";
    }
}
