/*
 * Loads a shop's goods one page at a time into a BaseQuickAdapter list, requested in ascending
 * sell_count order and optionally narrowed to a brand. mPage holds the last page received. When it
 * is null, the next getGoods call asks for page 1 and replaces the list; otherwise it asks for the
 * following page and appends. Pull-to-refresh and a new brand choice both reset mPage before
 * reloading, the first load runs in onLazyInitView, and the adapter's load-more callback fetches
 * the later pages. The host opens the brand picker through setOnRightListener and reports the
 * choice back through onSelectBrandId.
 */
package com.galmevex.ui.fragment.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.listenter.OnRightPopListener;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

/**
 * A shop's goods, paged and filterable by brand. In pick mode a tap ends the host with RESULT_OK
 * and "data" = the goods' GoodsInfo; otherwise it opens the goods detail.
 */
public class FragmentQuanBuShangPin extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private int mShopId;
    private boolean mPickMode;
    /**
     * Sent as brand_id with every page request; it stays empty until onSelectBrandId sets it.
     */
    private String mBrandId = "";
    private Page<SimpleGoodsInfo> mPage;
    private OnRightPopListener mOnRightPopListener;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mBrandText;

    /**
     * Built together with the fragment, so it exists before onCreateView attaches it; each row
     * shows image, name, shop, price, unit, and sales or views text.
     */
    private BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder>(R.layout.group_activity_common_item_layout_no_add) {
                @Override
                protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
                    BaseUtils.glide(item.getGoods_img(), (ImageView) helper.getView(R.id.item_img));
                    helper.setText(R.id.item_name, item.getGoods_name())
                            .setText(R.id.item_store_name, item.getShop_name())
                            .setText(R.id.item_price_integer, item.getPrice())
                            .setText(R.id.item_unit, item.getUnit())
                            .setText(R.id.item_buy_step, BaseUtils.getSalesOrViewString(item.getSell_count(), item.getView_num(), item.getUnit()));
                }
            };

    /**
     * The arguments carry shop_id and pick_mode, and onCreateView reads them, so the fragment must
     * be created here and not with the bare constructor.
     */
    public static FragmentQuanBuShangPin newInstance(int shopId, boolean pickMode, boolean unused) {
        Bundle args = new Bundle();
        args.putInt("shop_id", shopId);
        args.putBoolean("pick_mode", pickMode);
        FragmentQuanBuShangPin fragment = new FragmentQuanBuShangPin();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRightListener(OnRightPopListener listener) {
        mOnRightPopListener = listener;
    }

    /**
     * Reloads the list filtered by the chosen brand.
     */
    public void onSelectBrandId(String brandId, String brandName) {
        // mBrandText is assigned in onCreateView, so this must be called only after the view
        // exists.
        mBrandId = brandId;
        mBrandText.setText(brandName);
        // Clearing the page makes getGoods request page 1 and replace the rows instead of
        // appending to them.
        mPage = null;
        getGoods();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quan_bu_shang_pin, container, false);
        mShopId = getArguments().getInt("shop_id");
        mPickMode = getArguments().getBoolean("pick_mode");
        mBrandText = view.findViewById(R.id.brand_text);
        view.findViewById(R.id.filter_btn).setOnClickListener(v -> {
            if (mOnRightPopListener != null) {
                mOnRightPopListener.showRightPop();
            }
        });
        mRefreshLayout = view.findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(() -> {
            mPage = null;
            getGoods();
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end, which fetches
        // the page after mPage.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        View emptyView = inflater.inflate(R.layout.loading_error, null);
        ((TextView) emptyView.findViewById(R.id.loading_error_msg_text)).setText("暂无商品");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, v, position) -> onGoodsClick(mAdapter.getItem(position)));
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here, after the view exists, with mPage null so page 1 is
        // requested.
        getGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        getGoods();
    }

    private void getGoods() {
        // Example: once page 2 has arrived, mPage.getCurrent_page() is 2, so "3" is sent; with
        // mPage null, "1" is sent.
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                {"page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + ""},
                {"shop_id", mShopId + ""},
                {"city_id", ""},
                {"order_sort", "asc"},
                {"order_field", "sell_count"},
                {"cid", ""},
                {"brand_id", mBrandId}}), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                mRefreshLayout.setRefreshing(false);
                if (mPage == null) {
                    mAdapter.setNewData(data.getData());
                } else {
                    mAdapter.addData(data.getData());
                }
                // Stored only after the check above, which must see the old value to choose
                // between replacing and appending.
                mPage = data;
                // Example: current page 3 of last page 3 ends load-more; page 2 of 3 re-arms it
                // for the next scroll.
                if (data.getCurrent_page() >= data.getLast_page()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void onGoodsClick(SimpleGoodsInfo goods) {
        if (!mPickMode) {
            GoodsDetailActivity.start(mContext, goods.getId());
            return;
        }
        // The row holds only SimpleGoodsInfo, so the full GoodsInfo is fetched with the user's
        // token before it is handed back to the host.
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", goods.getId() + ""}, {"token", getToken()}}), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                _mActivity.setResult(Activity.RESULT_OK, intent);
                _mActivity.finish();
            }
        });
    }
}
