/*
 * Declares one endpoint that reads the count of new messages into UnreadMessage, with the form
 * fields supplied by the caller as a map.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.msg.UnreadMessage;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Message calls (Retrofit 1). */
public interface MessageApi {
    @FormUrlEncoded
    @POST("/api/Message/getNewMessageNum")
    void getNewMessageNum(@FieldMap Map<String, String> map, Callback<Result<UnreadMessage>> callback);
}
