/*
 * Groups user_nickname, avatar, redbag_cnt and total_money with a list of SendRedpacketList
 * entries.
 */
package com.galmevex.bean

data class SendRedpacketRecord(
    val user_nickname: String, val avatar: String, val redbag_cnt: Int,  val total_money: String
    , val list: List<SendRedpacketList>
)
