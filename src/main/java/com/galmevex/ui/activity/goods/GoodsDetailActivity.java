/*
 * Loads one goods item from the server by the id in its start intent and fills the detail screen:
 * gallery, name, price, an HTML description in a WebView, params with car styles, and the collect
 * state. initUI binds the views into fields of BaseGoodsDetailActivity and wires the clicks.
 * initData then requests the data, and showGoodsInfo hands its parts to base-class helpers.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.topic.MyUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Goods detail: gallery, name and price, detail HTML and params, evaluations (base class), collect state.
 */
public class GoodsDetailActivity extends BaseGoodsDetailActivity {
    private TextView mGoodsName;
    private TextView mGoodsPrice;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initUI() {
        // A missing extra gives id 0, which is still sent to the server.
        mGoodsId = getIntent().getIntExtra("goods_id", 0);
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText("商品详情");
        toolbar.setLeftTextClickListener(this);
        mGoodsName = findViewById(R.id.goods_name);
        mGoodsPrice = findViewById(R.id.goods_price);
        mConvenientBanner = findViewById(R.id.convenient_banner);
        mLeftContainer = findViewById(R.id.left_container);
        mLeftText = findViewById(R.id.left_text);
        mLeftDivider = findViewById(R.id.left_divider);
        mRightContainer = findViewById(R.id.right_container);
        mRightText = findViewById(R.id.right_text);
        mRightDivider = findViewById(R.id.right_divider);
        mLlGoodsParamsDetail = findViewById(R.id.ll_goods_params_detail);
        mTvGoodsParams = findViewById(R.id.tv_goods_params);
        mWebview = findViewById(R.id.goods_webview);
        mGoodsMarkLayout = findViewById(R.id.goods_mark_layout);
        mTvGoodsEvaNum = findViewById(R.id.tv_goods_eva_num);
        mGoodsEvaFlowContainer = findViewById(R.id.goods_eva_flow_container);
        mGoodsEvaFlow = findViewById(R.id.goods_eva_flow);
        mGoodsEvaItemContainer = findViewById(R.id.goods_eva_item_container);
        mTvNoEvaTip = findViewById(R.id.tv_no_eva_tip);
        mTvAllEvaBtn = findViewById(R.id.all_eva_btn);
        mShareBtn = findViewById(R.id.share_btn);

        // The base class's addImageClickListener runs after every page load, so it acts on the
        // finished HTML.
        mWebview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                addImageClickListener();
            }
        });
        // Page script reaches this object under the name imagelistner, so the string must stay in
        // step with any script that calls it. Only methods marked @JavascriptInterface are exposed
        // to the page.
        mWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openImage(String src) {
                // A tapped image opens in the browser on its own, as a one-item list at index 0.
                MyUtils.imageBrower(GoodsDetailActivity.this, 0, Collections.singletonList(src));
            }
        }, "imagelistner");

        // These clicks go to the onClick this activity inherits from the base class.
        mLeftContainer.setOnClickListener(this);
        mRightContainer.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mTvAllEvaBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Guests send an empty token, and is_view is always 1 here. The result reaches
        // showGoodsInfo only on success.
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{{"goods_id", mGoodsId + ""},
                {"token", BaseApp.isLogin() ? getToken() : ""}, {"is_view", "1"}}), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                showGoodsInfo(data);
            }
        });
    }

    private void showGoodsInfo(GoodsInfo data) {
        mGoodsName.setText(data.getGoods_name());
        mGoodsPrice.setText("￥" + data.getPrice());
        // Null pics become an empty list, so the gallery always gets a list.
        showGoodsGallery(data.getVideo_url(), data.getVideo_thumbnail(),
                data.getPics() == null ? new ArrayList<String>() : data.getPics());
        // Null content loads as an empty page. Relative links and images in the HTML resolve
        // against AppConfig.BASE_URL.
        mWebview.loadDataWithBaseURL(AppConfig.BASE_URL, data.getContent() == null ? "" : data.getContent(),
                "text/html", "utf-8", null);
        // Null params become empty text, so the car-style line is always present; for example,
        // params "A" gives "A", a line break, then 适用车型： and the styles.
        mTvGoodsParams.setText((data.getParams() == null ? "" : data.getParams())
                + "\n适用车型：" + getGoodsCarStyle(data.getCarstyles()));
        // Only is_collect equal to 1 counts as collected; any other value shows the item as not
        // collected.
        showCollectState(data.getIs_collect() == 1);
    }
}
