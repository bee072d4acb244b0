/*
 * Declares the shop endpoints as form-encoded or bare POSTs: the own shop, a shop name check,
 * goods totals, shop types, collected shops, a shop's brands, the public shop list, and stock info
 * and stock additions. Token-keyed calls act for the user behind the token. getBrandList instead
 * takes a shop id, and getShopList takes only a page number.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.bean.shop.ShopGoodsStatistics;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Shop calls (Retrofit 1). getMyShop answers code 500 when the user has no shop. */
public interface ShopApi {
    @FormUrlEncoded
    @POST("/api/Shop/getMyShop")
    void getMyShop(@Field("token") String token, Callback<Result<ShopInfo>> callback);

    /**
     * The data is Void, so only the envelope's ok flag and message carry the answer.
     */
    @FormUrlEncoded
    @POST("/api/Shop/checkShopName")
    void checkShopName(@FieldMap Map<String, String> map, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Shop/getTotalGoods")
    void getTotalGoods(@Field("token") String token, Callback<Result<List<ShopGoodsStatistics>>> callback);

    @POST("/api/Shop/getShopType")
    void getShopType(Callback<Result<List<String>>> callback);

    @FormUrlEncoded
    @POST("/api/Shop/getCollcetList")
    void getCollcetList(@Field("token") String token, @Field("page") int page, Callback<Result<Page<ShopCollect>>> callback);

    @FormUrlEncoded
    @POST("/api/Shop/getBrandList")
    void getBrandList(@Field("shop_id") String shop_id, Callback<Result<List<ShopBrand>>> callback);

    @FormUrlEncoded
    @POST("/api/Shop/getShopList")
    void getShopList(@Field("page") int page, Callback<Result<Page<ShopInfo>>> callback);

    /**
     * LibraryInfoBean comes from the jinxiaocun UI package rather than the bean package.
     */
    @FormUrlEncoded
    @POST("/api/Shop/getLibraryInfo")
    void getLibraryInfo(@Field("token") String token, Callback<Result<LibraryInfoBean>> callback);

    /** One goods_name[], num[] and price[] field per row, in the same order; adds them to the own shop's stock. */
    @FormUrlEncoded
    @POST("/api/Shop/addLibraryGoods")
    void addLibraryGoods(@Field("token") String token, @Field("goods_name[]") List<String> goods_name, @Field("num[]") List<Integer> num,
                         @Field("price[]") List<String> price, Callback<Result<Void>> callback);
}
