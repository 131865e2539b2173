package com.quamenix.data.search.entity

import ng.b_2

/**
 * The id is a non-null Int, while name may be null and needs a fallback.
 */
data class SearchProductTreeCategory(
  @field:b_2("id")
  val id: Int,
  @field:b_2("name")
  val name: String?
)
