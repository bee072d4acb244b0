/*
 * Groups a user's nickname and avatar, packet count, total money and best count with their grab
 * entries.
 */
package com.galmevex.bean

data class GrabRedpacketRecord(val user_nickname : String ,
                               val avatar : String ,
                               val redbag_cnt : Int ,
                               val total_money : String ,
                               val best_cnt : Int ,
                               val list : List<GrabRedpacketList>
)
