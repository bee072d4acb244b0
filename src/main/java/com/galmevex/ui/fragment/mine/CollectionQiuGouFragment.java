/*
 * Lists the user's collected purchase requests in a RecyclerView with swipe refresh and load-more,
 * keeping the requested page in currentPage. Swipe refresh sets the page to 1, load-more adds one,
 * and both call getQiuGouList. Its success handler replaces the data on page 1 and appends it
 * otherwise, then ends or re-arms load-more by comparing current and last page. Tapping an item's
 * root view opens the detail screen with a type picked from the item's urgent flag.
 */
package com.galmevex.ui.fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.teyou.QiuGouData;
import com.galmevex.customctrls.NoScrollGridView;
import com.galmevex.enumerate.QiuGouType;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.topic.QiugouDetailActivity;
import com.galmevex.ui.adapter.order.ImageGridAdapter;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.DateUtils;

/**
 * 求购收藏
 */
public class CollectionQiuGouFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<QiuGouData, BaseViewHolder> mAdapter;
    private View emptyView;
    private View view;
    /**
     * Starts at 1; onRefresh resets it, onLoadMoreRequested raises it before the request, and
     * onError lowers it when above 1.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater applies no layout parameters from a
        // container to the layout's root.
        view = inflater.inflate(R.layout.fragment_qipei_topic, null);
        // The order matters: setData needs the views found by initView, and the request's observer
        // is handed mAdapter, which setData creates.
        initView(view);
        setData();
        getQiuGouList();
        return view;
    }

    private void setData() {
        mAdapter = new BaseQuickAdapter<QiuGouData, BaseViewHolder>(R.layout.topic_list_item_layout2) {
            @Override
            protected void convert(BaseViewHolder helper, QiuGouData item) {
                // The counts are joined to "" so the CharSequence setText is called; a bare int
                // would be read as a string resource id.
                helper.setText(R.id.tv_nickname, item.getUser_nickname())
                        .setText(R.id.tv_updatetime, DateUtils.getDateByTimestamp(item.getAdd_time()))
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_liulan, "" + item.getBrowse_num())
                        .setText(R.id.tv_huifu, "" + item.getCom_num())
                        .setText(R.id.applaud_num, "" + item.getThumbs_num())
                        .addOnClickListener(R.id.tv_type)
                        .addOnClickListener(R.id.item_root_view)
                        .addOnClickListener(R.id.applaud_layout);
                ImageView headerView = helper.getView(R.id.iv_header);
                NoScrollGridView gridView = helper.getView(R.id.my_gridView);
                ImageView applaudImg = helper.getView(R.id.applaud_img);
                BaseUtils.glideAvatar(item.getAvatar(), headerView);
                // An is_thumbs of 1 picks the highlighted thumbs-up icon; any other value shows
                // the plain one.
                if (item.is_thumbs() == 1) {
                    applaudImg.setImageResource(R.drawable.ico_dianzan_hl);
                } else {
                    applaudImg.setImageResource(R.drawable.ico_dianzan);
                }
                // setGone(id, true) makes the view visible and false sets it GONE, so the iv_moren
                // badge appears only when top is 1.
                if (item.getTop() == 1) {
                    helper.setGone(R.id.iv_moren, true);
                } else {
                    helper.setGone(R.id.iv_moren, false);
                }
                // A new ImageGridAdapter is set on each bind, so a recycled row shows this item's
                // gallery and not the one bound before.
                gridView.setAdapter(new ImageGridAdapter(mContext, item.getWants_gallery()));
            }
        };
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // The listener is bound together with recycler_view, the view that
        // disableLoadMoreIfNotFullPage checks so load-more does not fire while the items don't
        // fill it.
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        // emptyView was inflated hidden in initView and is made visible only by the empty-result
        // branch.
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
    }

    private void getQiuGouList() {
        RetrofitClient.getInstance().createApi().qiugouCollcetList(BaseApp.getToken(), currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<Page<QiuGouData>>(getActivity(), refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(Page<QiuGouData> qiuGouDataPage) {
                        // Empty or null data ends load-more and shows the empty view; on page 1 it
                        // also empties the list.
                        if (qiuGouDataPage.getData() == null || qiuGouDataPage.getData().size() == 0) {
                            if (currentPage == 1) {
                                mAdapter.setNewData(null);
                            }
                            mAdapter.loadMoreEnd();
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (currentPage == 1) {
                            mAdapter.setNewData(qiuGouDataPage.getData());
                        } else {
                            mAdapter.addData(qiuGouDataPage.getData());
                        }

                        // For example, current_page 2 with last_page 2 ends paging and turns
                        // load-more off; 1 of 4 completes this load and keeps it on.
                        if (qiuGouDataPage.getCurrent_page() == qiuGouDataPage.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // the failed page is asked for again on the retry
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    private void initView(View view) {
        emptyView = View.inflate(getContext(), R.layout.empty_topic, null);
        emptyView.setVisibility(View.GONE);
        refreshLayout = view.findViewById(R.id.refresh);
        recycler_view = view.findViewById(com.welvatia.R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // tv_type clicks are registered in convert and also arrive here, but no case matches them,
        // so they do nothing.
        switch (view.getId()) {
            case R.id.item_root_view:
                toQiuGouDetailActivity(position);
                break;
            case R.id.applaud_layout:
                clickZan(position);
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getQiuGouList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the success handler sees a page above 1 and
        // appends instead of replacing.
        currentPage++;
        getQiuGouList();
    }

    private void toQiuGouDetailActivity(int position) {
        // The buy id is passed as text; an urgent value of 1 opens the JIGOU type and any other
        // value QIUGOU. position indexes the adapter's data.
        QiugouDetailActivity.start(mContext, mAdapter.getItem(position).getBuy_id() + "", mAdapter.getItem(position).getUrgent() == 1 ? QiuGouType.JIGOU : QiuGouType.QIUGOU);
    }

    private void clickZan(int position) {

    }
}
