/*
 * Describes one area, with a required integer code and a name that may be null.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreAreaItem(
  @JsonName("areaCode")
  val areaCode: Int,
  @JsonName("areaName")
  val areaName: String?
)
