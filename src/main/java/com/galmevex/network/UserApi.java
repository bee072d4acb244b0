/*
 * Declares the user endpoints, each a form-encoded POST. Login answers a token string; the others
 * are keyed by that token: profile, share info, shop creation, finance list by type, and
 * withdrawal list.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.bean.user.ShareInfo;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.bean.user.WithdrawList;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** User calls (Retrofit 1): sign-in, profile, share info, shop application and the wallet's bills and withdrawals. */
public interface UserApi {
    /**
     * Data is a plain string, which LoginActivity saves as the token.
     */
    @FormUrlEncoded
    @POST("/api/User/login")
    void login(@Field("mobile") String mobile, @Field("password") String password, Callback<Result<String>> callback);

    @FormUrlEncoded
    @POST("/api/User/getUserInfo")
    void getUserInfo(@Field("token") String token, Callback<Result<UserInfo>> callback);

    @FormUrlEncoded
    @POST("/api/User/getShareInfo")
    void getShareInfo(@Field("token") String token, Callback<Result<ShareInfo>> callback);

    /**
     * province, city, area, longitude and latitude match AreaInfo's fields in name and type, so
     * one AreaInfo can supply all five.
     */
    @FormUrlEncoded
    @POST("/api/User/createshop")
    void createshop(@Field("token") String token, @Field("contact") String contact, @Field("mobile") String mobile,
                    @Field("shop_name") String shop_name, @Field("province") int province, @Field("city") int city,
                    @Field("area") int area, @Field("address") String address, @Field("longitude") double longitude,
                    @Field("latitude") double latitude, @Field("shop_type") String shop_type,
                    @Field("handheld_photo") String handheld_photo, Callback<Result<Void>> callback);

    /**
     * type is sent as a string unchanged, and the answer is a list of FinanceResult entries.
     */
    @FormUrlEncoded
    @POST("/api/User/getFinanceList")
    void getFinanceList(@Field("token") String token, @Field("type") String type, Callback<Result<List<FinanceResult>>> callback);

    @FormUrlEncoded
    @POST("/api/User/getWithdrawList")
    void getWithdrawList(@Field("token") String token, Callback<Result<List<WithdrawList>>> callback);
}
