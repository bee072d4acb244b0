// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (written from the callers).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter: rows from one layout filled by convert(), optional header, an empty view
 * shown while there is no data, and a load-more footer that asks for the next page when it shows.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ROW = 0, TYPE_HEADER = 1, TYPE_EMPTY = 2, TYPE_LOAD_MORE = 3;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mNeedFullPage;
    private int mLoadState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // An index out of range throws here; the real BaseQuickAdapter returns null for it.
        return mData.get(position);
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        setEnableLoadMore(true);
    }

    public void setEnableLoadMore(boolean enable) {
        if (mLoadMoreEnable != enable) {
            mLoadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** From now on the footer asks for more only when the rows fill the list (it can scroll). */
    public void disableLoadMoreIfNotFullPage() {
        // Only sets a flag that autoLoadMore checks each time the footer is bound; the real method
        // checks the list once, right away, and turns load-more off if the rows do not fill it.
        mNeedFullPage = true;
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (showLoadMore()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private boolean showLoadMore() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // The header stays counted while the empty view shows; by default the real adapter shows
        // the empty view with no header.
        return headerCount() + (showEmpty() ? 1 : mData.size()) + (showLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - headerCount();
        if (p < 0) return TYPE_HEADER;
        if (showEmpty()) return TYPE_EMPTY;
        return p < mData.size() ? TYPE_ROW : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_ROW) {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight((int) (40 * mContext.getResources().getDisplayMetrics().density));
            view = footer;
        } else {
            // header and empty view are moved into whichever box is bound (see attach)
            view = new FrameLayout(mContext);
        }
        int height = viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (viewType != TYPE_ROW) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_ROW) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position - headerCount());
                }
            });
        } else if (viewType == TYPE_LOAD_MORE) {
            view.setOnClickListener(v -> {
                if (mLoadState == LOAD_FAIL) {
                    setLoadState(LOAD_IDLE);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ROW:
                convert(holder, mData.get(position - headerCount()));
                break;
            case TYPE_HEADER:
                attach((FrameLayout) holder.itemView, mHeaderLayout);
                break;
            case TYPE_EMPTY:
                attach((FrameLayout) holder.itemView, mEmptyView);
                break;
            default:
                TextView footer = (TextView) holder.itemView;
                footer.setText(mLoadState == LOAD_LOADING ? "正在加载..." : mLoadState == LOAD_FAIL
                        ? "加载失败，点击重试" : mLoadState == LOAD_END ? "没有更多数据了" : "");
                if (mLoadState == LOAD_IDLE) {
                    mRecyclerView.post(this::autoLoadMore);
                }
        }
    }

    private static void attach(FrameLayout box, View content) {
        if (content.getParent() != box) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            box.addView(content);
        }
    }

    /** Runs once the footer row was bound, i.e. the last row shows. */
    private void autoLoadMore() {
        if (mLoadState != LOAD_IDLE || !showLoadMore()) return;
        if (mNeedFullPage && !mRecyclerView.canScrollVertically(-1) && !mRecyclerView.canScrollVertically(1)) return;
        setLoadState(LOAD_LOADING);
        mLoadMoreListener.onLoadMoreRequested();
    }

    void onChildClick(View view, int adapterPosition) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, adapterPosition - headerCount());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
