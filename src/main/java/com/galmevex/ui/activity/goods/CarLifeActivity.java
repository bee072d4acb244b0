package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.ui.activity.TargetActivity;

/** Recommended category: plain target screen (titled by its "name" extra; shows the extras, see TargetActivity). */
public class CarLifeActivity extends TargetActivity {

    public static void start(Context context, int id, String name, String pic) {
        context.startActivity(new Intent(context, CarLifeActivity.class).putExtra("id", id).putExtra("name", name).putExtra("pic", pic));
    }

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("name");
    }
}
