/*
 * Shows the user's collected shops in a pull-to-refresh list loaded page by page. onCreateView
 * finds the views, initData builds a PersonCollectionStoreAdapter over the PageIndicator's items
 * and sends the first request. A pull refresh and a scroll to the list's end both reach
 * getCollectShop, after setting the indicator's pull-refresh flag to true or false. Each success
 * clears and refills the indicator, shows either the error panel or the content, and tells the
 * list whether loading can go on.
 */
package com.galmevex.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.PersonCollectionStoreAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的收藏-店铺fragment
 */
public class CollectionStoreFragment extends BaseFragment implements HomeLoadMoreListView.HomeLoadMoreListener {
    HomeLoadMoreListView mListView;
    PtrClassicFrameLayout mPtrLayout;
    private View mView;
    /**
     * Holds the loaded shops and the page number for each request; the adapter is built from its
     * getAll() list, whose size the callback checks against the total.
     */
    private PageIndicator<ShopCollect> mPageIndicator = new PageIndicator<>();
    private PersonCollectionStoreAdapter mPersonCollectionStoreAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.personal_collection_fragment, container, false);
        // initView runs first because initData binds to mListView and the request's callback uses
        // mPtrLayout.
        initView(mView);
        initData();
        return mView;
    }

    private void initData() {
        // The first load uses the same flag value as a pull refresh.
        mPageIndicator.setPullRefresh(true);
        mPersonCollectionStoreAdapter = new PersonCollectionStoreAdapter(mContext, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mPersonCollectionStoreAdapter);
        getCollectShop();
    }

    private void getCollectShop() {
        // The indicator's page number is read at call time, after the caller has set the flag.
        ApiClient.getShopApi().getCollcetList(getToken(), mPageIndicator.getPageNum(), new ApiCallback<Page<ShopCollect>>() {
            @Override
            public void onApiSuccess(Page<ShopCollect> page) {
                // Stopping the refresh spinner first means it also stops on an empty result.
                mPtrLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the message and returns before the list or
                // adapter is told anything.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("您还没有收藏店铺");
                    return;
                }
                showContent();
                mPageIndicator.add(page.getData());

                // Only an exact match ends paging: a total of 8 with 8 held calls hasNoMoreDatas,
                // while 20 with 10 held calls loadComplete so the next page can load.
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mPersonCollectionStoreAdapter.notifyDataSetChanged();

            }
        });
    }

    private void showErrorView(String msg) {
        // Shows the error panel with the given text; the list stays as it is.
        mView.findViewById(R.id.loading_error_view).setVisibility(View.VISIBLE);
        ((TextView) mView.findViewById(R.id.loading_error_msg_text)).setText(msg);
    }
    protected void showContent() {
        View errorView = mView.findViewById(com.galmevex.R.id.loading_error_view);
        View progress = mView.findViewById(com.galmevex.R.id.progress);
        View progressView = mView.findViewById(com.galmevex.R.id.progressView);

        // Views missing from the layout are skipped, so only the ones present are hidden.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        mPtrLayout = view.findViewById(com.welvatia.R.id.ptr_frame_layout);
        mListView = view.findViewById(com.welvatia.R.id.load_more_list_view_container);
        mListView.setLoadMoreListener(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sets the flag back to true, since a load-more may have left it false.
                mPageIndicator.setPullRefresh(true);
                getCollectShop();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // false tells the indicator this request appends a page instead of refreshing.
        mPageIndicator.setPullRefresh(false);
        getCollectShop();
    }
}
