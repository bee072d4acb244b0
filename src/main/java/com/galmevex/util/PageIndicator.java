package com.galmevex.util;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Paging state of a list screen: the rows loaded so far and the page to ask for next. */
public class PageIndicator<T> {
    private final List<T> mList = new ArrayList<>();
    private boolean mPullRefresh = true;
    private int mLoadedPages;
    private BaseAdapter mAdapter;

    public PageIndicator() {
        this(10);
    }

    /** Pages are counted, not rows, so the server's page size needs no use here. */
    public PageIndicator(int pageSize) {
    }

    public void setPullRefresh(boolean pullRefresh) {
        mPullRefresh = pullRefresh;
    }

    public boolean isPullRefresh() {
        return mPullRefresh;
    }

    /** 1 for a pull-refresh (or before anything is loaded), else the page after the last one added. */
    public int getPageNum() {
        return mPullRefresh ? 1 : mLoadedPages + 1;
    }

    /** Called before every add: a pull-refresh starts over, a load-more keeps the rows. */
    public void clear() {
        if (mPullRefresh) {
            mList.clear();
            mLoadedPages = 0;
            notifyAdapter();
        }
    }

    public void add(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        mLoadedPages++;
        notifyAdapter();
    }

    public List<T> getAll() {
        return mList;
    }

    public T get(int position) {
        return mList.get(position);
    }

    public void bindAdapter(ListView listView, BaseAdapter adapter) {
        mAdapter = adapter;
        listView.setAdapter(adapter);
    }

    public void remove(int position) {
        mList.remove(position);
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
