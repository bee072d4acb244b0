/*
 * Mutable data class; is_select defaults to false when a caller omits it.
 */
package com.galmevex.bean

data class JiuDianRechare(var id:Int,var money:String,var point:String,var add_time:Int,var is_select:Boolean=false)
