package com.galmevex.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.galmevex.bean.base.Result;
import com.galmevex.global.BaseApp;

import es.dmoral.toasty.Toasty;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Retrofit 1 callback that unwraps the envelope: data of an ok answer to onApiSuccess, anything else to onApiError. */
public abstract class ApiCallback<T> implements Callback<Result<T>> {

    public abstract void onApiSuccess(T data);

    /** Not ok answer (result) or network failure (null); shows the server message by default. */
    public void onApiError(Result<?> result) {
        if (result != null) {
            showError(result.getMessage());
        }
    }

    @Override
    public void success(Result<T> result, Response response) {
        if (result != null && result.isOk()) {
            onApiSuccess(result.getData());
        } else {
            onApiError(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        showError("网络连接失败，请稍后重试");
        onApiError(null);
    }

    private static void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toasty.error(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT, true).show();
        }
    }
}
