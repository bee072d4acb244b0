/*
 * Shows the user's collected goods in a pull-to-refresh list that is filled page by page from the
 * server. onCreateView finds the views, then initData builds the adapter over the PageIndicator's
 * items and sends the first request. A pull refresh and a scroll to the list's end both call
 * getCollectGoods; they differ only in the pull-refresh flag each sets on the indicator first.
 * Each success clears and refills the indicator, switches between the error panel and the content,
 * and tells the list whether more pages remain.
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
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GoodsSearchAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的收藏-商品fragment
 */
public class CollectionGoodsFragment extends BaseFragment implements HomeLoadMoreListView.HomeLoadMoreListener {
    HomeLoadMoreListView mListView;
    PtrClassicFrameLayout mPtrLayout;
    private View mView;
    /**
     * Holds the loaded goods and supplies the page number for each request; the adapter is built
     * from its getAll() list, and the success callback compares getAll().size() with the server
     * total.
     */
    private PageIndicator<SimpleGoodsInfo> mGoodsPagerIndicator = new PageIndicator<>();
    private GoodsSearchAdapter mGoodsSearchAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.personal_collection_fragment, container, false);
        // initView must run first: initData binds the adapter to mListView, and the request's
        // callback calls mPtrLayout.
        initView(mView);
        initData();
        return mView;
    }

    private void initData() {
        // The first load is flagged as a pull refresh, the same state a later pull sets.
        mGoodsPagerIndicator.setPullRefresh(true);
        mGoodsSearchAdapter = new GoodsSearchAdapter(mContext, mGoodsPagerIndicator.getAll());
        mGoodsPagerIndicator.bindAdapter(mListView, mGoodsSearchAdapter);
        getCollectGoods();
    }

    private void getCollectGoods() {
        // The token and the indicator's page number go with the request, so the flag set just
        // before each call decides how it is treated.
        ApiClient.getGoodsApi().getCollcetList(getToken(), mGoodsPagerIndicator.getPageNum(), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> page) {
                // The refresh spinner is stopped before any branch, so it also stops when the
                // result is empty.
                mPtrLayout.refreshComplete();
                mGoodsPagerIndicator.clear();
                // A null page or a total of 0 shows the message and returns early, so neither list
                // callback nor notifyDataSetChanged runs.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("您还没有收藏商品");
                    return;
                }
                showContent();
                mGoodsPagerIndicator.add(page.getData());

                // Paging ends only on exact equality: with a total of 5 and 5 items held,
                // hasNoMoreDatas runs; with 12 and 10 held, loadComplete lets a further load
                // follow.
                if (page.getTotal() == mGoodsPagerIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }

                mGoodsSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showErrorView(String msg) {
        // Makes the error panel visible and sets its message; the list is not hidden here.
        mView.findViewById(R.id.loading_error_view).setVisibility(View.VISIBLE);
        ((TextView) mView.findViewById(R.id.loading_error_msg_text)).setText(msg);
    }

    protected void showContent() {
        View errorView = mView.findViewById(com.galmevex.R.id.loading_error_view);
        View progress = mView.findViewById(com.galmevex.R.id.progress);
        View progressView = mView.findViewById(com.galmevex.R.id.progressView);

        // Each view is hidden only when the layout contains it, so a layout without the progress
        // views still works.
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
                // Resets the flag to true, since onLoadMore may have left it false.
                mGoodsPagerIndicator.setPullRefresh(true);
                getCollectGoods();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // false marks this request as an append of the next page rather than a refresh.
        mGoodsPagerIndicator.setPullRefresh(false);
        getCollectGoods();
    }
}
