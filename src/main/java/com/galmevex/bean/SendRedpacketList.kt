/*
 * A flat immutable record; money and give_money are Strings, so any arithmetic on them needs
 * parsing first.
 */
package com.galmevex.bean

data class SendRedpacketList(
    val redbag_id: Int,
    val uid: Int,
    val sessionid: Int,
    val type: Int,

    val quantity: Int,
    val money: String,
    val give_money: String,
    val content: String,
    val status: Int,
    val deadline: Int,
    val add_time: Int,
    val update_time: Int

)
