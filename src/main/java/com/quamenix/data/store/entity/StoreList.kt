/*
 * Holds one page of stores read from key "items" or alternate "stores"; the list and pagination
 * may be null.
 */
package com.quamenix.data.store.entity

import app.api.Pagination
import json.JsonName

data class StoreList(
  @JsonName(value = "items", alternate = ["stores"])
  val items: List<Store>?,
  @JsonName("pagination")
  val pagination: Pagination?
)
