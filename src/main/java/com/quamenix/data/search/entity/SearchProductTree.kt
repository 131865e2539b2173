package com.quamenix.data.search.entity

import ng.b_2

/**
 * Each list may be null when its JSON key is absent, so callers must null-check before iterating.
 */
data class SearchProductTree(
  @field:b_2("genders")
  val genders: List<SearchProductTreeGender>?,
  @field:b_2("classes")
  val classes: List<SearchProductTreeClass>?,
  @field:b_2("categories")
  val categories: List<SearchProductTreeCategory>?
)
