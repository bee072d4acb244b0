/*
 * Wraps a uid kept as a String rather than a number.
 */
package com.galmevex.bean

data class UserUid(
    val uid:String
)
