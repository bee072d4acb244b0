/*
 * Declares the cart endpoint that reads the cart item count for the user behind a token, posted as
 * a single form field.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.cart.CartNum;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Cart calls (Retrofit 1). */
public interface CartApi {
    @FormUrlEncoded
    @POST("/api/Cart/getShopCartNum")
    void getShopCartNum(@Field("token") String token, Callback<Result<CartNum>> callback);
}
