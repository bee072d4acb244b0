/*
 * Holds a fixed set of configuration values as one read-only record, each kept as a non-null
 * String.
 */
package com.galmevex.bean.teyou

/**
 * All 26 properties lack defaults, so each must be supplied at construction; values named like
 * counts, hours or days stay text and need parsing before any arithmetic.
 */
data class TeYouConfig(
    val presell_tip: String,
    val technical_order: String,
    val technical_year: String,
    val topic_once: String,
    val topic_month: String,
    val topic_season: String,
    val interest: String,
    val goods_union: String,
    val warn_num: String,
    val order_cancel_day: String,
    val order_confirm_day: String,
    val goods_unit: String,
    val topic_instructions: String,
    val share_url: String,
    val union_notice: String,
    val buy_refresh: String,
    val buy_refresh_hour: String,
    val buy_urgent: String,
    val buy_top: String,
    val goods_refresh: String,
    val goods_refresh_hour: String,
    val goods_top: String,
    val goods_urgent: String,
    val buy_refresh_times: String,
    val goods_refresh_times: String,
    val group_point: String
)
