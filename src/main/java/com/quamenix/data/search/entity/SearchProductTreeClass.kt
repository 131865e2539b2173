/*
 * Gson-mapped class entry; name stays null when the JSON omits it.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchProductTreeClass(
  @field:SerializedName("id")
  val id: Int,
  @field:SerializedName("name")
  val name: String?
)
