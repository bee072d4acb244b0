/*
 * Lists six selectable kinds: three plain ones and three with the GOODS_ prefix.
 */
package com.galmevex.bean.teyou

enum class SelectType {

    JIAJI,TOP,REFRESH,

    GOODS_JIAJI,GOODS_TOP,GOODS_REFRESH
}
