/*
 * Shows the shop owner's management menu: a title bar and three rows whose clicks all land in
 * onClick, which opens StoreProductManageActivity, AdGoodsActivity or ShopAddUnionGoodsActivity.
 * The shop id given to start travels in the intent and is read back only when the goods manager
 * row is tapped.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.activity.mine.store.AdGoodsActivity;
import com.galmevex.ui.activity.mine.store.StoreProductManageActivity;
import com.galmevex.ui.activity.shop.ShopAddUnionGoodsActivity;

/** 店铺管理: the shop owner's entries for the own shop (goods, urgent goods, group-buy). */
public class ShopManagerActivity extends BaseActivity {

    public static void start(Context context, int shopId, String balance) {
        context.startActivity(new Intent(context, ShopManagerActivity.class).putExtra("shop_id", shopId).putExtra("balance", balance));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_manager_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.toolbar);
        titleBar.setLeftTextClickListener(this);
        titleBar.setTitleText("店铺管理");
        findViewById(R.id.ll_goods_manage).setOnClickListener(this);
        findViewById(R.id.ll_ad_goods).setOnClickListener(this);
        findViewById(R.id.ll_union_goods).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the title bar's left text also arrive here, since it got this activity as
        // listener, and are left to super.onClick because none of the branches below match its id.
        super.onClick(v);
        if (v.getId() == R.id.ll_goods_manage) {
            // A missing shop_id extra yields 0, which is passed on unchanged.
            StoreProductManageActivity.start(this, getIntent().getIntExtra("shop_id", 0));
        } else if (v.getId() == R.id.ll_ad_goods) {
            AdGoodsActivity.Companion.start(this);
        } else if (v.getId() == R.id.ll_union_goods) {
            ShopAddUnionGoodsActivity.start(this);
        }
    }
}
