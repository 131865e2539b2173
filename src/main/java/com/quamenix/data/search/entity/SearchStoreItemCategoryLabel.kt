package com.quamenix.data.search.entity

import ng.b_2

/**
 * The label holds only a nullable name, so display code needs a fallback.
 */
data class SearchStoreItemCategoryLabel(
  @field:b_2("name")
  val name: String?
)
