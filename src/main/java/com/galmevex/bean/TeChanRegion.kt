/*
 * Immutable record of an Int id and two Strings, name and icon.
 */
package com.galmevex.bean

data class TeChanRegion(
    val id:Int,
    val name:String,
    val icon:String
)
