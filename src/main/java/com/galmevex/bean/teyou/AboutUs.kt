/*
 * Immutable record holding an id, content text and integer addtime, with value-based equality.
 */
package com.galmevex.bean.teyou

data class AboutUs(
        val id: Int,
        val content: String,
        val addtime: Int
)
