/*
 * Declares three form-posted evaluation endpoints: statistics for one goods id, a paged list of
 * comments on goods, and a paged list of the comments written by the user behind a token.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.bean.evaluate.EvaluateStatistical;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Evaluation calls (Retrofit 1). */
public interface EvaluateApi {
    @FormUrlEncoded
    @POST("/api/Evaluate/statistical")
    void statistical(@Field("goods_id") int goods_id, Callback<Result<EvaluateStatistical>> callback);

    /**
     * The caller picks the field names and values in the map; ApiClient.toMap can build it in
     * order.
     */
    @FormUrlEncoded
    @POST("/api/Evaluate/getCommentByGoods")
    void getCommentByGoods(@FieldMap Map<String, String> map, Callback<Result<Page<EvaluateItem>>> callback);

    @FormUrlEncoded
    @POST("/api/Evaluate/getCommentByUser")
    void getCommentByUser(@Field("token") String token, Callback<Result<Page<EvaluateItem>>> callback);
}
