/*
 * Declares two public lookup endpoints that take no token: an area id for a city name, and the
 * list of regions under a parent id.
 */
package com.galmevex.network;

import com.galmevex.bean.AreaId;
import com.galmevex.bean.Region;
import com.galmevex.bean.base.Result;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Public calls (Retrofit 1): city id by name and the region tree ("0" = provinces). */
public interface PublicApi {
    /**
     * The city is sent by name as plain text, and the answer is an AreaId.
     */
    @FormUrlEncoded
    @POST("/api/public/getAreaId")
    void getAreaId(@Field("city") String city, Callback<Result<AreaId>> callback);

    @FormUrlEncoded
    @POST("/api/public/getRegion")
    void getRegion(@Field("parent_id") String parent_id, Callback<Result<List<Region>>> callback);
}
