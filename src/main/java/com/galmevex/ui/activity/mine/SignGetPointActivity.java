package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 签到有钱: plain target screen (title and start extras, see TargetActivity). */
public class SignGetPointActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignGetPointActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "签到有钱";
    }
}
