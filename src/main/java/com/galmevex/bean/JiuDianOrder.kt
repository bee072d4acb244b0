/*
 * Holds one mutable pay_sn string as a data class value.
 */
package com.galmevex.bean

data class JiuDianOrder(var pay_sn:String)
