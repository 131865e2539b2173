package com.quamenix.data.search.entity

import ng.b_2

/**
 * The url may be null while width and height are non-null Ints.
 */
data class SearchStoreItemStoreImage(
  @field:b_2("url")
  val url: String?,
  @field:b_2("width")
  val width: Int,
  @field:b_2("height")
  val height: Int
)
