/*
 * Declares one endpoint that returns a list of order statistics for the user behind a token,
 * selected by a type string that is passed through unchanged.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.order.OrderStatistical;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Order calls (Retrofit 1). */
public interface OrderApi {
    @FormUrlEncoded
    @POST("/api/Order/getOrderStatistical")
    void getOrderStatistical(@Field("token") String token, @Field("type") String type, Callback<Result<List<OrderStatistical>>> callback);
}
