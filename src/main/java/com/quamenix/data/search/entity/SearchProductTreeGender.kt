/*
 * Gson-mapped gender entry with id, name and a separate genderKey; absent strings stay null.
 */
package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

data class SearchProductTreeGender(
  @field:SerializedName("id")
  val id: Int,
  @field:SerializedName("name")
  val name: String?,
  @field:SerializedName("genderKey")
  val genderKey: String?
)
