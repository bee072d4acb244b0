/*
 * Lists the user's collected topics with swipe refresh and load-more, using a
 * CollectionTopicAdapter and a currentPage counter. Refresh resets the counter to 1 and load-more
 * raises it, and both call getTopicList. On success it replaces the list for page 1 and appends
 * later pages, then compares current_page with last_page to decide whether paging stops. Tapping
 * an item's root view opens TopicDetailActivity for that topic.
 */
package com.galmevex.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean;
import com.galmevex.ui.activity.topic.TopicDetailActivity;
import com.galmevex.ui.adapter.CollectionTopicAdapter;

/**
 * 我的收藏-话题fragment
 */
public class CollectionTopicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private LinearLayoutManager mLinearLayoutManager;
    private CollectionTopicAdapter mAdapter;
    private View emptyView;
    private View view;
    /**
     * The page sent with each request; onRefresh sets it to 1, onLoadMoreRequested raises it
     * first, and onError lowers it again when above 1.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater applies no layout parameters from a container
        // to the layout's root.
        view = inflater.inflate(R.layout.fragment_qipei_topic, null);
        // initView must come first, since setData uses the views it finds, and getTopicList must
        // come after setData, whose mAdapter the observer is given.
        initView(view);
        setData();
        getTopicList();
        return view;
    }

    private void setData() {
        mAdapter = new CollectionTopicAdapter(R.layout.topic_list_item_layout2);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // recycler_view is passed along with the listener; disableLoadMoreIfNotFullPage uses it to
        // keep load-more from firing while the items don't fill the list.
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        // emptyView starts hidden from initView and is made visible only by the empty-result
        // branch.
        mAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(this);
    }

    private void getTopicList() {
        RetrofitClient.getInstance().createApi().getCollcetList(BaseApp.getToken(), currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CoolctionTopicBean>(getActivity(), refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(CoolctionTopicBean bean) {
                        // Null or empty data ends load-more and shows the empty view; on page 1 it
                        // also empties the list.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            if (currentPage == 1) {
                                // On page 1 an empty answer clears any rows left from earlier
                                // loads; on later pages the loaded rows stay and only load-more
                                // ends.
                                mAdapter.setNewData(null);
                            }
                            mAdapter.loadMoreEnd();
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Page 1 replaces the data, so a refresh drops earlier pages; any later
                        // page is added after the rows already shown.
                        if (currentPage == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }

                        // For example, current_page 3 with last_page 3 ends paging and disables
                        // load-more; 2 of 5 completes this load and keeps it enabled.
                        if (bean.getCurrent_page() == bean.getLast_page()) {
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
        // Only the item root and the applaud layout have cases; any other child view click does
        // nothing here.
        switch (view.getId()) {
            case R.id.item_root_view:
                toTopicDetailActivity(position);
                break;
            case R.id.applaud_layout:
                clickZan(position);
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getTopicList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so the success handler sees a page above 1 and appends
        // instead of replacing.
        currentPage++;
        getTopicList();
    }

    private void toTopicDetailActivity(int position) {
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        // The topic id is sent as a string extra under "topic_id"; position indexes the adapter's
        // data.
        intent.putExtra("topic_id", mAdapter.getItem(position).getId()+"");
        mContext.startActivity(intent);
    }

    private void clickZan(int position) {

    }
}
