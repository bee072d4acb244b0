/*
 * Immutable comment record tied to a buy_id, with its author's uid, nickname and avatar;
 * Serializable for Java serialization.
 */
package com.galmevex.bean.teyou

import java.io.Serializable

data class QiuGouComment(
  val id: Int,
  val uid: Int,
  val buy_id: Int,
  val comment: String,
  val add_time: Int,
  val user_nickname: String,
  val avatar: String
) : Serializable
