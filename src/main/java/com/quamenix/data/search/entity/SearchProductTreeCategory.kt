/*
 * Gson-mapped category entry; a missing id key leaves id at 0.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchProductTreeCategory(
  @field:SerializedName("id")
  val id: Int,
  @field:SerializedName("name")
  val name: String?
)
