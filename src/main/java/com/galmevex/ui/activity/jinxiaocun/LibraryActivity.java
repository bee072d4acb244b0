/*
 * Builds a list of goods to put into the shop's stock. Each pick from ShopAllGoodsActivity adds a
 * row and refreshes the adapter and the total. save sends all rows in one call and closes on
 * success, so JinXiaoActivity reloads its list when it resumes.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;
import com.galmevex.ui.activity.shop.ShopAllGoodsActivity;
import com.galmevex.ui.adapter.LibraryGoodsAdapter;
import com.galmevex.util.PrefereUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 进销存 goods in: goods picked with the shop's goods chooser (request 4114) become ChoiceGoodsBean
 * rows (count 1 at the goods' price), listed with their total through LibraryGoodsAdapter; 确定
 * adds them to the shop's stock on the server.
 */
public class LibraryActivity extends BaseActivity {
    /**
     * Shared with LibraryGoodsAdapter, which prices the rows. Rows are only ever added and never
     * merged, so picking the same goods twice gives two rows.
     */
    private List<ChoiceGoodsBean> mList = new ArrayList<>();
    private LibraryGoodsAdapter mAdapter;
    private TextView mTotalPriceText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LibraryActivity.class));
    }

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
        findViewById(R.id.add_goods_button).setOnClickListener(this);
        findViewById(R.id.sure_button).setOnClickListener(this);
        // With no rows yet, the total reads 合计：¥ 0.00.
        showTotalPrice();
    }

    /**
     * Adds up each row's total as computed by the adapter and shows it to two decimals: rows of
     * 12.5 and 3 give 合计：¥ 15.50. It is public, so it can also be called from outside this class.
     */
    public void showTotalPrice() {
        double total = 0;
        for (ChoiceGoodsBean bean : mList) {
            total += mAdapter.getItemTotalPrice(bean);
        }
        mTotalPriceText.setText("合计：¥ " + String.format("%.2f", total));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_goods_button) {
            // Opens the goods chooser for the shop id stored in preferences; the picked goods come
            // back through onActivityResult.
            ShopAllGoodsActivity.start(this, PrefereUtils.getInstance().getMyShopId());
        } else if (v.getId() == R.id.sure_button) {
            save();
        } else {
            super.onClick(v);
        }
    }

    private void save() {
        // These are parallel lists: index i of names, nums and prices describes the same row, in
        // list order. An empty list sends three empty lists.
        List<String> names = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        for (ChoiceGoodsBean bean : mList) {
            names.add(bean.name);
            nums.add(bean.goods_num);
            // The price sent is the adapter's per-item price for the row, converted to a string.
            prices.add(String.valueOf(mAdapter.getItemPrice(bean)));
        }
        ApiClient.getShopApi().addLibraryGoods(getToken(), names, nums, prices, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 4114) {
            GoodsInfo goods = (GoodsInfo) data.getSerializableExtra("data");
            ChoiceGoodsBean bean = new ChoiceGoodsBean();
            bean.name = goods.getGoods_name();
            bean.goods_num = 1;
            // New rows start with count 1, type 0 and the goods' price as price1; price2 and
            // price3 stay 0.
            bean.price1 = Double.parseDouble(goods.getPrice());
            mList.add(bean);
            mAdapter.notifyDataSetChanged();
            showTotalPrice();
        }
    }
}
