/*
 * Carries a single thumbs count as its own small record.
 */
package com.galmevex.bean.teyou

data class QiuGouThumbs(val thumbs_num: Int)
