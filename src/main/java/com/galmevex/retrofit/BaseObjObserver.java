/*
 * Handles one Result answer of a paged list for a screen with a SwipeRefreshLayout and a
 * BaseQuickAdapter. Every outcome first stops the refresh spinner. Only an ok answer with non-null
 * data reaches onHandleSuccess. A not-ok or empty answer, or a stream error, marks the adapter's
 * load-more as failed and toasts a message.
 */
package com.galmevex.retrofit;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.bean.base.Result;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Observer of a list answer: stops the refresh, hands ok data to onHandleSuccess, else fails the load-more and shows the error. */
public abstract class BaseObjObserver<T> implements Observer<Result<T>> {
    private final Activity mActivity;
    private final SwipeRefreshLayout mRefreshLayout;
    private final BaseQuickAdapter mAdapter;

    public BaseObjObserver(Activity activity, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        mActivity = activity;
        mRefreshLayout = refreshLayout;
        mAdapter = adapter;
    }

    protected abstract void onHandleSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        mRefreshLayout.setRefreshing(false);
        // This is stricter than ApiCallback: an ok answer with null data counts as a failure here.
        if (result != null && result.isOk() && result.getData() != null) {
            onHandleSuccess(result.getData());
        } else {
            mAdapter.loadMoreFail();
            // A null result carries no message, so only loadMoreFail runs and no toast appears.
            showError(result == null ? null : result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        showError("网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    /**
     * The toast uses the activity given to the constructor, and a null or empty message is
     * skipped.
     */
    private void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toasty.error(mActivity, msg, Toast.LENGTH_SHORT, true).show();
        }
    }
}
