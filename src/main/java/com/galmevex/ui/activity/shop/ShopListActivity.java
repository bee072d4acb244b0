/*
 * Shows the server's open shops in a pull-to-refresh list with load-more paging. A pull and a
 * load-more both set the indicator's refresh flag and call getShopList, which requests the page
 * the indicator names and, on success, stores the rows in the indicator's list that
 * ShopListAdapter was bound to. The answer's total decides whether the screen shows an empty view,
 * stops paging or waits for another load-more.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.shop.ShopListAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 店铺列表: the open shops from the server, paged (pull to refresh, load more); a row opens its shop.
 */
public class ShopListActivity extends BaseActivity {

    private HomeLoadMoreListView mListView;
    private PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the page number and the shop rows; its getAll list is handed to the adapter, so rows
     * added here are what the list draws.
     */
    private PageIndicator<ShopInfo> mPageIndicator = new PageIndicator<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShopListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        CommonTitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftTextClickListener(this);
        toolbar.setTitleText("店铺列表");
        mListView = findViewById(R.id.list_view);
        mPtrFrameLayout = findViewById(R.id.ptr_frame_layout);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getShopList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopList();
            }
        });
        mPageIndicator.bindAdapter(mListView, new ShopListAdapter(this, mPageIndicator.getAll()));
    }

    @Override
    protected void initData() {
        // Requests the first page on screen start; later requests come only from the two
        // listeners.
        getShopList();
    }

    private void getShopList() {
        ApiClient.getShopApi().getShopList(mPageIndicator.getPageNum(), new ApiCallback<Page<ShopInfo>>() {
            @Override
            public void onApiSuccess(Page<ShopInfo> page) {
                // Ends the pull header first so it closes even when the answer is empty.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // No page or a total of 0 shows the 暂无店铺 view and returns without touching the
                // load-more footer.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无店铺");
                    return;
                }
                showContent();
                mPageIndicator.add(page.getData());
                // paging ends when every shop of the server's total is held
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    // With a total of 25 and 20 held, loadComplete lets the next scroll to the end
                    // fire onLoadMore again; at 25 held, hasNoMoreDatas ends paging.
                    mListView.loadComplete();
                }
            }
        });
    }
}
