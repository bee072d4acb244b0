/*
 * Declares two group-buy endpoints, add and edit, each posting a caller-built field map and
 * answering Result<Void>, so success is read from the envelope alone.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Group-buy listing calls (Retrofit 1). */
public interface UnionApi {
    @FormUrlEncoded
    @POST("/api/Union/addGoods")
    void addGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Union/editGoods")
    void editGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);
}
