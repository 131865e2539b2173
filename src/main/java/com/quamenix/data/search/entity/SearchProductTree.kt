/*
 * Gson-deserialized facet lists for a product search tree; any list is null when its JSON key is
 * absent.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchProductTree(
  @field:SerializedName("genders")
  val genders: List<SearchProductTreeGender>?,
  @field:SerializedName("classes")
  val classes: List<SearchProductTreeClass>?,
  @field:SerializedName("categories")
  val categories: List<SearchProductTreeCategory>?
)
