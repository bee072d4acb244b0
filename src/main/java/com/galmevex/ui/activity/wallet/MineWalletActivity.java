package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.Type;
import com.galmevex.ui.activity.TargetActivity;

/** 我的钱包: plain target screen (title and start extras, see TargetActivity). */
public class MineWalletActivity extends TargetActivity {

    public static void start(Context context, Type type) {
        context.startActivity(new Intent(context, MineWalletActivity.class).putExtra("type", type));
    }

    @Override
    protected String getScreenTitle() {
        return "我的钱包";
    }
}
