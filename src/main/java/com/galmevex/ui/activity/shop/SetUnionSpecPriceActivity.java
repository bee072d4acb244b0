/*
 * Lists each spec of the group-buy goods passed in the "union_goods" extra as a row with its name
 * and two editable fields, the union price and the presell deposit. save checks every row, writes
 * the values back into the same spec objects, posts the whole list as a sticky EventBus event and
 * closes the screen, so a subscriber that registers later still receives it.
 */
package com.galmevex.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.bean.goods.UnionSpecPriceModel;
import com.galmevex.customctrls.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Union price and presell for each spec of a group-buy listing; save posts the list sticky
 * (EventBus) and closes.
 */
public class SetUnionSpecPriceActivity extends BaseActivity {
    private List<UnionSpecPriceModel> mSpecs;
    private LinearLayout mSpecContainer;

    public static void start(Activity context, GoodsInfo goods, UnionGoods unionGoods) {
        Intent intent = new Intent(context, SetUnionSpecPriceActivity.class);
        intent.putExtra("union_goods", unionGoods);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_union_spec_price;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("设置规格价格");
        toolbar.setLeftTextClickListener(this);
        UnionGoods unionGoods = getIntent().getParcelableExtra("union_goods");
        mSpecs = unionGoods.getSpec_info();
        mSpecContainer = findViewById(R.id.spec_container);
        // Rows are appended in spec order, so save can pair child i of the container with spec i.
        for (UnionSpecPriceModel spec : mSpecs) {
            View row = getLayoutInflater().inflate(R.layout.item_union_spec_price, mSpecContainer, false);
            ((TextView) row.findViewById(R.id.spec_name)).setText(spec.getSpec_name());
            ((EditText) row.findViewById(R.id.union_price_et)).setText(spec.getUnion_price());
            ((EditText) row.findViewById(R.id.union_presell_et)).setText(spec.getUnion_presell());
            mSpecContainer.addView(row);
        }
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
    }

    private void save() {
        for (int i = 0; i < mSpecs.size(); i++) {
            // Relies on the container holding only the rows added in initUI, in the same order.
            View row = mSpecContainer.getChildAt(i);
            String price = ((EditText) row.findViewById(R.id.union_price_et)).getText().toString().trim();
            String presell = ((EditText) row.findViewById(R.id.union_presell_et)).getText().toString().trim();
            // The first empty field stops the save with a toast; specs of earlier rows have
            // already taken their new values.
            if (TextUtils.isEmpty(price)) {
                showToastError("请输入开团价");
                return;
            }
            if (TextUtils.isEmpty(presell)) {
                showToastError("请输入预订金");
                return;
            }
            mSpecs.get(i).setUnion_price(price);
            mSpecs.get(i).setUnion_presell(presell);
        }
        // Sticky, so the event stays cached for subscribers that register after this screen
        // finishes; the posted list is the one read from the intent, now updated.
        EventBus.getDefault().postSticky(mSpecs);
        finish();
    }
}
