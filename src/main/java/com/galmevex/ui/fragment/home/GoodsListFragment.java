/*
 * Shows a paged, pull-to-refresh list of goods for one category id, passed in through newInstance.
 * The first request comes from onLazyInitView and later ones from a pull refresh or the adapter's
 * load-more callback, and all of them go through getNewGoods. The shared mPage holds the last page
 * received. When it is null, the next request asks for page 1 and its result replaces the list;
 * otherwise the next page is requested and appended. Views are bound in onCreateView and
 * configured in onActivityCreated, and the request callbacks rely on both having run.
 */
package com.galmevex.ui.fragment.home;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.Map;

public class GoodsListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private View mView;

    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(com.welvatia.R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Last page returned by the server, null until the first success and again after a pull
     * refresh; it decides both the requested page number and whether results replace or append.
     */
    private Page mPage;
    private View mEmptyView;

    /**
     * Renders each SimpleGoodsInfo into the item layout: the image is loaded through
     * BaseUtils.glide, name, shop name, price and unit are shown as given, and the sales line is
     * built by BaseUtils from sell count, view count and unit.
     */
    private BaseQuickAdapter<SimpleGoodsInfo,BaseViewHolder> mNewGoodsAdapter =
            new BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder>(R.layout.group_activity_common_item_layout_no_add) {
                @Override
                protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
                    ImageView itemImg = helper.getView(R.id.item_img);
                    TextView itemName = helper.getView(R.id.item_name);
                    TextView storeName = helper.getView(R.id.item_store_name);
                    TextView itemPrice = helper.getView(R.id.item_price_integer);
                    TextView priceUnit = helper.getView(R.id.item_unit);
                    TextView sellCount = helper.getView(R.id.item_buy_step);
                    BaseUtils.glide(item.getGoods_img(), itemImg);
                    itemName.setText(item.getGoods_name());
                    storeName.setText(item.getShop_name());
                    itemPrice.setText(item.getPrice());
                    sellCount.setText(BaseUtils.getSalesOrViewString(item.getSell_count(),item.getView_num(),item.getUnit()));
                    //单位
                    priceUnit.setText(item.getUnit());
                }
            };
    private int mCid;

    /**
     * Stores cid in the arguments for onCreateView to read back; a fragment not created here has
     * null arguments and fails on that read.
     */
    public static GoodsListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid",cid);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.new_goods_fragment, null, false);
        ButterKnife.bind(this, mView);
        mCid = getArguments().getInt("cid");
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initUI dereferences.
        initUI();
    }

    private void initUI() {
        initEmptyView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mPage makes getNewGoods ask for page 1 and replace the list instead of
                // appending to it.
                mPage = null;
                getNewGoods();
            }
        });
        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more calls back into onLoadMoreRequested, and it is switched off while the items do
        // not fill the screen, so a short first page does not trigger another request.
        mNewGoodsAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        mNewGoodsAdapter.setEmptyView(mEmptyView);

        mNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, and that item's id opens its detail screen.
                GoodsDetailActivity.start(mContext,
                        mNewGoodsAdapter.getItem(position).getId());
            }
        });
    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(mContext)
                .inflate(R.layout.loading_error, null);
        TextView noData = mEmptyView.findViewById(R.id.loading_error_msg_text);
        noData.setText("暂无符合的商品");
    }

    @Override
    public void onLoadMoreRequested() {
        getNewGoods();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load: mPage is still null here, so page 1 is requested.
        getNewGoods();

    }

    private void getNewGoods() {
        // The page is 1 with no prior page, else one past the last page received; for example,
        // after current_page 2 the request asks for "3". Results are sorted ascending by
        // sell_count and filtered by the saved city id and mCid.
        Map<String, String> paramsMap = ApiClient.toMap(new String[][]{
                {"page", mPage == null ? "1" :
                        (mPage.getCurrent_page() + 1) + ""},
                {"shop_id", ""},
                {"city_id", BaseApp.getCityId()},
                {"order_sort", "asc"},
                {"order_field", "sell_count"},
                {"cid", mCid + ""},});

        ApiClient.getGoodsApi().getGoodsList(
                paramsMap, new ApiCallback<Page<SimpleGoodsInfo>>() {
                    @Override
                    public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                        // The spinner is stopped before any check, so it also stops on an empty
                        // result.
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A null or zero-total result shows the empty view and returns before
                        // mPage, the list or the load-more state change.
                        if (data == null || data.getTotal() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (mPage == null) {
                            mNewGoodsAdapter.setNewData(data.getData());
                        } else {
                            mNewGoodsAdapter.addData(data.getData());
                        }
                        // Saved only after the data is applied, because the null test above must
                        // see the state from before this response.
                        mPage = data;
                        // For example, current_page 3 of last_page 3 ends load-more, while page 2
                        // of 3 only completes this round so the next scroll can request page 3.
                        if (data.getCurrent_page() == data.getLast_page()) {
                            mNewGoodsAdapter.loadMoreEnd();
                        } else {
                            mNewGoodsAdapter.loadMoreComplete();
                        }
                    }
                });
    }
}
