package com.galmevex.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** 意见反馈: plain target screen (title and start extras, see TargetActivity). */
public class SubmitFeeBackActivity extends TargetActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubmitFeeBackActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "意见反馈";
    }
}
