/*
 * Declares the social endpoints for red packets, transfers, friends, blacklist and friend requests
 * as an older-style Retrofit interface. Each method is form-encoded, posts and returns nothing,
 * and hands the parsed Result wrapper to its Callback. Every request takes all its parameters as
 * one string map, so the caller alone decides the field names and values. Endpoints typed
 * Result<Void> deliver no data, only the wrapper. getUserInfo delivers a single EaseChatUser, and
 * the friend, search, blacklist and request lists deliver List<EaseChatUser>.
 */
package com.galmevex.network

import com.galmevex.bean.CatRedpacket
import com.galmevex.bean.EaseChatUser
import com.galmevex.bean.GrabRedpacketRecord
import com.galmevex.bean.SendRedpacket
import com.galmevex.bean.SendRedpacketRecord
import com.galmevex.bean.UserUid
import com.galmevex.bean.base.Result
import retrofit.Callback
import retrofit.http.FieldMap
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

interface FriendsApi {

    /**
     * sendRedpacket delivers a SendRedpacket, while grabRedpacket and catRedpacket below share the
     * CatRedpacket result type.
     */
    @FormUrlEncoded
    @POST("/api/Socialcontact/sendRedbag")//发送红包
    fun sendRedpacket(@FieldMap map: Map<String, String>, callback: Callback<Result<SendRedpacket>>)

    /**
     * With Result<Void>, the callback gets no typed data, only the wrapper around it.
     */
    @FormUrlEncoded
    @POST("/api/Socialcontact/checkRedbag")//检查红包
    fun checkRedpacket(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/grabRedbag")//抢红包
    fun grabRedpacket(@FieldMap map: Map<String, String>, callback: Callback<Result<CatRedpacket>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/catRedbag")//查看红包
    fun catRedpacket(@FieldMap map: Map<String, String>, callback: Callback<Result<CatRedpacket>>)

    /**
     * The send and grab record endpoints use separate result types, SendRedpacketRecord and
     * GrabRedpacketRecord, though both take the same kind of map.
     */
    @FormUrlEncoded
    @POST("/api/Socialcontact/sendRedbagList")//发送红包记录
    fun sendRedpacketRecord(@FieldMap map: Map<String, String>, callback: Callback<Result<SendRedpacketRecord>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/grabRedbagList")//领取红包记录
    fun grabRedpacketRecord(@FieldMap map: Map<String, String>, callback: Callback<Result<GrabRedpacketRecord>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/getuser")//获取用户信息
    fun getUserInfo(@FieldMap map: Map<String, String>, callback: Callback<Result<EaseChatUser>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/transferAccounts")//转账
    fun transferAccounts(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/friendsList")//好友列表
    fun friendsList(@FieldMap map: Map<String, String>, callback: Callback<Result<List<EaseChatUser>>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/delFriends")//删除好友
    fun delFriends(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)


    @FormUrlEncoded
    @POST("/api/Socialcontact/searchUser")//搜索用户
    fun searchUser(@FieldMap map: Map<String, String>, callback: Callback<Result<List<EaseChatUser>>>)

    /**
     * This is the only path here under /api/public; all the others are under /api/Socialcontact.
     */
    @FormUrlEncoded
    @POST("/api/public/getUid")//查询用户uid
    fun queryUserId(@FieldMap map: Map<String, String>, callback: Callback<Result<UserUid>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/addFriends")//添加好友
    fun addFriends(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/blackList")//黑名单列表
    fun blackList(@FieldMap map: Map<String, String>, callback: Callback<Result<List<EaseChatUser>>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/delBlack")//删除黑名单列表
    fun delBlack(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/addBlack")//添加黑名单列表
    fun addBlack(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/applyNotice")//好友申请通知
    fun applyNotice(@FieldMap map: Map<String, String>, callback: Callback<Result<List<EaseChatUser>>>)


    /**
     * Both answers to a request, agree and refuse, deliver only the Result wrapper.
     */
    @FormUrlEncoded
    @POST("/api/Socialcontact/agreeAddFriend")//同意添加好友接口
    fun agreeAddFriend(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)

    @FormUrlEncoded
    @POST("/api/Socialcontact/refuseAddFriend")//拒绝添加好友
    fun refuseAddFriend(@FieldMap map: Map<String, String>, callback: Callback<Result<Void>>)
}
