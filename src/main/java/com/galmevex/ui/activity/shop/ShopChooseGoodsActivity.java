package com.galmevex.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.fragment.shop.FragmentQuanBuShangPin;

/**
 * Picks one of the own shop's goods (request 4114): the shop's goods list in pick mode, which
 * answers RESULT_OK with "data" = GoodsInfo.
 */
public class ShopChooseGoodsActivity extends BaseActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, ShopChooseGoodsActivity.class);
        context.startActivityForResult(intent, 4114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_container_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("选择商品");
        toolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                loadRootFragment(R.id.fragment_container, FragmentQuanBuShangPin.newInstance(data.getId(), true, false));
            }
        });
    }
}
