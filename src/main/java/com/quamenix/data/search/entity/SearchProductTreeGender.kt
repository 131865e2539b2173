package com.quamenix.data.search.entity

import ng.b_2

/**
 * Adds an optional genderKey string beside the numeric id; either name or key may be null.
 */
data class SearchProductTreeGender(
  @field:b_2("id")
  val id: Int,
  @field:b_2("name")
  val name: String?,
  @field:b_2("genderKey")
  val genderKey: String?
)
