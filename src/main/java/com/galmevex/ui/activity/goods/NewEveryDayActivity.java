/*
 * Shows the goods list fragment under a 今日新品 title bar, using the shared fragment container
 * layout.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.fragment.home.GoodsListFragment;

/**
 * 今日新品: hosts GoodsListFragment for cid 0.
 */
public class NewEveryDayActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, NewEveryDayActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("今日新品");
        toolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The list is attached once as the root fragment of fragment_container after the title bar
        // is set up, and this screen does no further fragment switching.
        loadRootFragment(R.id.fragment_container, GoodsListFragment.newInstance(0));
    }
}
