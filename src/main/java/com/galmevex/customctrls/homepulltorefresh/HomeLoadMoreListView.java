/*
 * Reports when the user scrolls to the last data row, so the owner can fetch the next page, and
 * shows loading or end text in a fixed footer. Two flags gate the request. mLoading blocks repeat
 * calls until the owner reports a result, and mNoMore stops requests after the end. The list
 * registers itself as its own scroll listener and fans events out to listeners added with
 * addOnScrollListener. The owner must call loadComplete() or hasNoMoreDatas() after each page,
 * including the first.
 */
package com.galmevex.customctrls.homepulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView with a load-more footer: asks its listener for the next page when the last row shows,
 * once the screen's first answer has armed it (loadComplete()).
 */
public class HomeLoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private HomeLoadMoreListener mLoadMoreListener;
    private View mFooter;
    private TextView mFooterText;
    private View mFooterProgress;
    /**
     * It starts true, so no load-more fires until the owner's first loadComplete().
     */
    private boolean mLoading = true;
    private boolean mNoMore;

    public HomeLoadMoreListView(Context context) {
        this(context, null);
    }

    public HomeLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public HomeLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooter = LayoutInflater.from(context).inflate(R.layout.home_load_more_footer, this, false);
        mFooterText = mFooter.findViewById(R.id.load_more_text);
        mFooterProgress = mFooter.findViewById(R.id.load_more_progress);
        // The footer is added as not selectable, so taps on it are not item clicks.
        addFooterView(mFooter, null, false);
        // The list keeps the single AbsListView slot for itself. setOnScrollListener is not
        // overridden, so calling it from outside would replace this and disable load-more. Extra
        // listeners go through addOnScrollListener.
        super.setOnScrollListener(this);
    }

    public void setLoadMoreListener(HomeLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Extra listener fed this list's scroll events. */
    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** The page arrived and more may follow: load-more is armed again. */
    public void loadComplete() {
        mLoading = false;
        mNoMore = false;
        mFooterText.setText("加载中...");
        mFooterProgress.setVisibility(VISIBLE);
    }

    /** Everything is loaded: the footer says so and load-more stops until loadComplete(). */
    public void hasNoMoreDatas() {
        mLoading = false;
        mNoMore = true;
        mFooterText.setText("没有更多了");
        mFooterProgress.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener listener : mScrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // end counts the rows before the footer. For example, 21 items with one footer gives end
        // 20. With first 15 and 5 visible, 15 + 5 >= 20 fires the request.
        int end = totalItemCount - getFooterViewsCount();
        // The end > header count test keeps a list with no data rows, whose footer is visible at
        // once, from asking for more.
        if (mLoadMoreListener != null && !mLoading && !mNoMore && end > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= end) {
            // The flag is set before the call, so the scroll events that follow do not repeat the
            // request while the page loads.
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface HomeLoadMoreListener {
        void onLoadMore();
    }
}
