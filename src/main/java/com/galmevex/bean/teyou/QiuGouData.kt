/*
 * Holds one record with text, contact details, start and end times for the top, refresh and urgent
 * states, an optional gallery, author data, counters and comments. Gson fills it, and Serializable
 * lets the whole object be passed along.
 */
package com.galmevex.bean.teyou

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only thumbs_num, is_thumbs and type are var and can change after parsing. is_thumbs reads the
 * JSON key thumbs_up, and type defaults to null.
 */
data class QiuGouData(
        val id: String,
        val title: String,
        val content: String,
        val contacts: String,
        val phone: String,
        val add_time: Long,
        val uid: String,
        val top: Int,
        val toptime_start: Int,
        val toptime_end: Int,
        val refresh: Int,
        val refreshtime_start: Int,
        val refreshtime_end: Int,
        val urgent: Int,
        val urgenttime_start: Int,
        val urgenttime_end: Int,
        val wants_gallery: List<String>?,
        var type: SelectType? = null,
        val user_nickname: String,
        val avatar: String,
        val browse_num: Int,
        var thumbs_num: Int,
        val com_num: Int,
        @SerializedName("thumbs_up")
        var is_thumbs: Int,
        val comment: List<QiuGouComment>,
        val share_url: String,
        val share_text: String,
        val collect: Int,
        val buy_id: Int) : Serializable {



}
