/*
 * Gson-mapped label holding just a nullable category name string.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchStoreItemCategoryLabel(
  @field:SerializedName("name")
  val name: String?
)
