/*
 * Gson-mapped store image URL with integer width and height; missing dimensions read as 0.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchStoreItemStoreImage(
  @field:SerializedName("url")
  val url: String?,
  @field:SerializedName("width")
  val width: Int,
  @field:SerializedName("height")
  val height: Int
)
