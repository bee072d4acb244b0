/*
 * Declares the goods endpoints, each a form-encoded POST answered through the Result envelope.
 * Read calls return a single GoodsInfo or a Page of SimpleGoodsInfo. The actions on the own shop's
 * goods (refresh, top, urgent, cancel urgent, delete, shelf status) answer Result<Void>, so a
 * caller learns only ok or not. Some calls take a caller-built field map, while others name each
 * field.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Goods calls (Retrofit 1): detail, lists, collections and the own shop's goods actions. */
public interface GoodsApi {
    @FormUrlEncoded
    @POST("/api/Goods/getGoodsInfo")
    void getGoodsInfo(@FieldMap Map<String, String> map, Callback<Result<GoodsInfo>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/getShopGoodsList")
    void getShopGoodsList(@FieldMap Map<String, String> map, Callback<Result<Page<SimpleGoodsInfo>>> callback);

    /**
     * Overload of the map-based getShopGoodsList on the same path, with the four fields named:
     * status and keyword go as strings and page as a number.
     */
    @FormUrlEncoded
    @POST("/api/Goods/getShopGoodsList")
    void getShopGoodsList(@Field("token") String token, @Field("status") String status, @Field("page") int page,
                          @Field("keyword") String keyword, Callback<Result<Page<SimpleGoodsInfo>>> callback);

    /**
     * With Void data the configured converter yields null, so ApiCallback.onApiSuccess receives
     * null; reaching it is the only sign of success.
     */
    @FormUrlEncoded
    @POST("/api/Goods/refreshGoods")
    void refreshGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/topGoods")
    void topGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/urgentGoods")
    void urgentGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/cancelUrgentGoods")
    void cancelUrgentGoods(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/deleteGoods")
    void deleteGoods(@Field("token") String token, @Field("goods_id") int goods_id, Callback<Result<Void>> callback);

    /** One goods_ids[] field per id; status 1 puts on shelf, 2 takes off. */
    @FormUrlEncoded
    @POST("/api/Goods/setGoodsStatus")
    void setGoodsStatus(@Field("token") String token, @Field("goods_ids[]") int[] goods_ids, @Field("status") int status,
                        Callback<Result<Void>> callback);

    /** Toggles the goods in the user's collection; data 1 when it is now collected. */
    @FormUrlEncoded
    @POST("/api/Goods/collect")
    void collect(@Field("token") String token, @Field("goods_id") int goods_id, Callback<Result<Integer>> callback);

    /**
     * Paged list of the user's collected goods; ShopApi uses the same method name for collected
     * shops at a different path.
     */
    @FormUrlEncoded
    @POST("/api/Goods/getCollcetList")
    void getCollcetList(@Field("token") String token, @Field("page") int page, Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/Goods/getGoodsList")
    void getGoodsList(@FieldMap Map<String, String> map, Callback<Result<Page<SimpleGoodsInfo>>> callback);
}
