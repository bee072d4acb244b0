/*
 * Holds one integer, redbag_id, with equality, hashing and copy generated by the data class.
 */
package com.galmevex.bean

data class SendRedpacket(val redbag_id: Int)
