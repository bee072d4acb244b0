/*
 * Lists the current user's comments. getCommentList requests them with the user's token and fills
 * mPageIndicator, whose items back a GoodsEvaluateAdapter created on the first non-empty response.
 * initData makes the first request, and both pull-to-refresh and load-more call the same method
 * after setting the indicator's refresh flag. A null or empty response shows an error view
 * instead.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.welvatia.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GoodsEvaluateAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的评价
 */

public class MineEvaluateActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Shared by both listeners and the response callback; its pull-refresh flag is set before
     * every request except the first one in initData.
     */
    private PageIndicator<EvaluateItem> mPageIndicator = new PageIndicator<>();
    private GoodsEvaluateAdapter mEvaluateAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineEvaluateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from com.galmevex.R while the bound ids come from the imported R, so
        // both must describe the same views.
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("我的评价");

        // Pull-down marks the request as a refresh, load-more below marks it as not one, and both
        // then make the identical request.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getCommentList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getCommentList();
            }
        });
    }

    @Override
    protected void initData() {
        getCommentList();
    }

    private void getCommentList() {
        ApiClient.getEvaluateApi().getCommentByUser(getToken(),
                new ApiCallback<Page<EvaluateItem>>() {
                    @Override
                    public void onApiSuccess(Page<EvaluateItem> data) {
                        // Runs first so the refresh indicator stops even when the response turns
                        // out empty.
                        mPtrFrameLayout.refreshComplete();
                        // Each success clears the items and then adds data.getData(), so the list
                        // holds only the latest response.
                        mPageIndicator.clear();

                        // A null page or a total of 0 both lead to the error view.
                        if (data != null && data.getTotal() != 0) {
                            mPageIndicator.add(data.getData());

                            if (mEvaluateAdapter == null) {
                                mEvaluateAdapter = new GoodsEvaluateAdapter(MineEvaluateActivity.this, mPageIndicator.getAll());
                                mPageIndicator.bindAdapter(mListView, mEvaluateAdapter);
                            } else {
                                mEvaluateAdapter.notifyDataSetChanged();
                            }
                            // Compares the server total with the items now held: e.g. total 10
                            // with 10 held calls hasNoMoreDatas, while total 25 with 10 held calls
                            // loadComplete.
                            if (data.getTotal() == mPageIndicator.getAll().size()) {
                                mListView.hasNoMoreDatas();
                            } else {
                                mListView.loadComplete();
                            }

                        } else {
                            showErrorView("暂无评价");
                        }
                    }
                });
    }
}
