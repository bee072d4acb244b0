/*
 * Holds one lazily built Retrofit 2 ApiService that converts JSON with Gson and returns RxJava 2
 * Observables, shared through the single INSTANCE.
 */
package com.galmevex.retrofit;

import com.galmevex.global.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit 2 (Gson, RxJava 2) client on AppConfig.BASE_URL, rebuilt when the URL changes. */
public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private ApiService mApi;
    private String mBaseUrl;

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public synchronized ApiService createApi() {
        // Rebuilt whenever AppConfig.BASE_URL differs from the URL it was built with; synchronized
        // so concurrent callers get one instance.
        if (mApi == null || !AppConfig.BASE_URL.equals(mBaseUrl)) {
            mBaseUrl = AppConfig.BASE_URL;
            mApi = new Retrofit.Builder()
                    .baseUrl(mBaseUrl.endsWith("/") ? mBaseUrl : mBaseUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return mApi;
    }
}
