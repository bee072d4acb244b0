/*
 * Flat record for one grabbed red packet entry, with ids, times and money.
 */
package com.galmevex.bean

data class GrabRedpacketList(
    val add_time : Int ,
    val best_hand : Int ,
    val content : String ,
    val fuid : Int ,
    val id : Int ,
    val money : String ,
    val redbag_id : Int ,
    val type : Int ,
    val uid : Int
)
