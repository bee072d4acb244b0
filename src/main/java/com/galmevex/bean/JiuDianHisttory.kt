/*
 * Plain data holder for one history entry with type, uid, note, time and point.
 */
package com.galmevex.bean

data class JiuDianHisttory(
    var id: Int,
    var type: Int,
    var uid: Int,
    var note: String,
    var add_time: Int,
    var point: String)
