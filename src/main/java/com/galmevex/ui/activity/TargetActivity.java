package com.galmevex.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;

import java.util.TreeSet;

/**
 * Plain screen of an activity that callers only start: the common title bar with the screen's title
 * and the extras it was started with as text. Subclasses hold their start(...) methods and title.
 */
public abstract class TargetActivity extends BaseActivity {

    protected abstract String getScreenTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.target_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.toolbar);
        titleBar.setLeftTextClickListener(this);
        titleBar.setTitleText(getScreenTitle());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                if (value instanceof SimpleGoodsInfo) {
                    value = ((SimpleGoodsInfo) value).getGoods_name();
                }
                text.append(key).append(": ").append(value).append('\n');
            }
        }
        ((TextView) findViewById(R.id.target_extras)).setText(text.toString().trim());
    }
}
