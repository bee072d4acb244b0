/*
 * Declares the home page endpoints: the icon set, which takes no fields, a page of recommended
 * goods for a city id, and the banner list, whose fields come in as a map.
 */
package com.galmevex.network;

import com.galmevex.bean.BannerInfo;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.IndexIcon;
import com.galmevex.bean.goods.RecomGoodsInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Home page calls (Retrofit 1): icons, recommended groups and banners. */
public interface HomeApi {
    /**
     * The IndexIcon answered here is the bean.goods type, not the model class of the same name.
     */
    @POST("/api/Home/getIndexIcon")
    void getIndexIcon(Callback<Result<IndexIcon>> callback);

    @FormUrlEncoded
    @POST("/api/Home/getRecommendGoods")
    void getRecommendGoods(@Field("city_id") String city_id, @Field("page") int page, Callback<Result<Page<RecomGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/Home/getAdList")
    void getAdList(@FieldMap Map<String, String> map, Callback<Result<List<BannerInfo>>> callback);
}
