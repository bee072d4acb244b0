/*
 * Declares the Retrofit 2 endpoints of the collection tabs as RxJava Observables: collected topics
 * and collected want-to-buy posts, each selected by token and page number.
 */
package com.galmevex.retrofit;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.teyou.QiuGouData;
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Retrofit 2 calls of the collection tabs (paths relative to the base URL). */
public interface ApiService {
    /**
     * Paths have no leading slash, so they resolve under the base URL's path, which RetrofitClient
     * always ends with a slash.
     */
    @FormUrlEncoded
    @POST("api/Topic/getCollcetList")
    Observable<Result<CoolctionTopicBean>> getCollcetList(@Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/Wantbuy/mycollect")
    Observable<Result<Page<QiuGouData>>> qiugouCollcetList(@Field("token") String token, @Field("page") int page);
}
