package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;

/** Web page: plain target screen (titled by its "title" extra; shows the extras, see TargetActivity). */
public class WebPageActivity extends TargetActivity {

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebPageActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("title");
    }
}
