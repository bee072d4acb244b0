package com.galmevex.ui.activity.jinxiaocun;

import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;
import com.galmevex.ui.adapter.LibraryGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 进销存 goods list (nothing starts it yet): the ChoiceGoodsBean rows it shares with
 * LibraryGoodsAdapter and their total price.
 */
public class LibraryActivity extends BaseActivity {
    private List<ChoiceGoodsBean> mList = new ArrayList<>();
    private LibraryGoodsAdapter mAdapter;
    private TextView mTotalPriceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_library;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("进销存");
        toolbar.setLeftTextClickListener(this);
        mTotalPriceText = findViewById(R.id.total_price_text);
        mAdapter = new LibraryGoodsAdapter(this, mList);
        ((ListView) findViewById(R.id.library_list)).setAdapter(mAdapter);
        showTotalPrice();
    }

    public void showTotalPrice() {
        double total = 0;
        for (ChoiceGoodsBean bean : mList) {
            total += mAdapter.getItemTotalPrice(bean);
        }
        mTotalPriceText.setText("合计：¥ " + String.format("%.2f", total));
    }
}
