/*
 * Declares the Retrofit endpoints for the Wantbuy posts, regions, supply categories, app config,
 * about page and privilege-point recharge and history. Each method is asynchronous and hands the
 * parsed Result to its Callback. Methods whose only parameter is the callback have no
 * @FormUrlEncoded and send no form fields. All others send a string map as form fields, and add
 * and edit also send an image array. getConfig yields the TeYouConfig whose buy_refresh and
 * goods_refresh prices JiuDianRefreshDialog compares with the user's balance. The list endpoints
 * wrap their items in Page.
 */
package com.galmevex.network

import com.galmevex.bean.JiuDianHisttory
import com.galmevex.bean.JiuDianOrder
import com.galmevex.bean.JiuDianRechare
import com.galmevex.bean.SupplyCat
import com.galmevex.bean.TeChanRegion
import com.galmevex.bean.base.Page
import com.galmevex.bean.base.Result
import com.galmevex.bean.teyou.AboutUs
import com.galmevex.bean.teyou.MineQiuGouResult
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.bean.teyou.QiuGouThumbs
import com.galmevex.bean.teyou.TeYouConfig
import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FieldMap
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

interface TeYouApi {
    @POST("/api/public/getConfig")
    fun getConfig(callback: Callback<Result<TeYouConfig>>)


    @POST("/api/Specialty/region")
    fun teChanRegion(callback: Callback<Result<List<TeChanRegion>>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/wantbuylist")
    fun wantbuylist(@FieldMap map: Map<String, String>, callback: Callback<Result<Page<QiuGouData>>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/delete")
    fun deleteQiuGou(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)


    @FormUrlEncoded
    @POST("/api/Wantbuy/refresh")
    fun refreshQiuGou(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)


    @FormUrlEncoded
    @POST("/api/Wantbuy/top")
    fun topQiuGou(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/urgent")
    fun jiajiQiuGou(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    /**
     * The array is sent as a repeated wants_gallery[] key, one per element, alongside the map's
     * fields. For example, two images give wants_gallery[]=a&wants_gallery[]=b, and an empty array
     * adds no such key.
     */
    @FormUrlEncoded
    @POST("/api/Wantbuy/edit")
    fun editQiuGou(@FieldMap map: Map<String, String>,@Field("wants_gallery[]") pic:Array<String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/detail")
    fun detailQiuGou(@FieldMap map: Map<String, String>, callback: Callback<Result<QiuGouData>>)

    /**
     * Unlike the Page-wrapped lists, mybuylist answers with its own MineQiuGouResult type.
     */
    @FormUrlEncoded
    @POST("/api/Wantbuy/mybuylist")
    fun mineQiuGou(@FieldMap map: Map<String, String>,  callback: Callback<Result<MineQiuGouResult>>)


    /**
     * Uses the same gallery encoding as editQiuGou; the two differ in path only.
     */
    @FormUrlEncoded
    @POST("/api/Wantbuy/add")
    fun addQiuGou(@FieldMap map: Map<String, String>, @Field("wants_gallery[]") pic:Array<String>,callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/mycollect")
    fun mycollect(@FieldMap map: Map<String, String>, callback: Callback<Result<Page<QiuGouData>>>)


    @FormUrlEncoded
    @POST("/api/Wantbuy/urgentlist")
    fun urgentlist(@FieldMap map: Map<String, String>, callback: Callback<Result<Page<QiuGouData>>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/collect")
    fun collect(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)


    /**
     * Returns QiuGouData like detailQiuGou, but from a different path.
     */
    @FormUrlEncoded
    @POST("/api/Wantbuy/buydetail")
    fun buydetail(@FieldMap map: Map<String, String>, callback: Callback<Result<QiuGouData>>)

    @POST("/api/public/aboutus")
    fun aboutus( callback: Callback<Result<AboutUs>>)

    /**
     * Unlike collect and comment, which deliver Result<Void>, thumbs_up answers with a
     * QiuGouThumbs body.
     */
    @FormUrlEncoded
    @POST("/api/Wantbuy/thumbs_up")
    fun thumbs_up(@FieldMap map: Map<String, String>, callback: Callback<Result<QiuGouThumbs>>)

    @FormUrlEncoded
    @POST("/api/Wantbuy/comment")
    fun comment(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @POST("/api/Category/supplyArea")
    fun supplyCat( callback: Callback<Result<List<SupplyCat>>>)

    /**
     * Returns recharge options as JiuDianRechare items. jiuDianRecharge answers with a
     * JiuDianOrder.
     */
    @POST("/api/Privilegepoint/index")
    fun jiuDianIndex( callback: Callback<Result<List<JiuDianRechare>>>)


    @FormUrlEncoded
    @POST("/api/Privilegepoint/recharge")
    fun jiuDianRecharge(@FieldMap map: Map<String, String>,callback: Callback<Result<JiuDianOrder>>)

    /**
     * Each call delivers one Page of JiuDianHisttory entries; whatever selects the page must go in
     * the map.
     */
    @FormUrlEncoded
    @POST("/api/Privilegepoint/privilegeLog")
    fun jiuDianLog(@FieldMap map: Map<String, String>,  callback: Callback<Result<Page<JiuDianHisttory>>>)

}
