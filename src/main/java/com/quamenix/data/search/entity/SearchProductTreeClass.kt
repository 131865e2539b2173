package com.quamenix.data.search.entity

import ng.b_2

/**
 * Same shape as the category entry: a required numeric id plus an optional name.
 */
data class SearchProductTreeClass(
  @field:b_2("id")
  val id: Int,
  @field:b_2("name")
  val name: String?
)
