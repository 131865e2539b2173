/*
 * Holds the list of area entries; the list itself may be null, not just empty.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreAreaResult(
  @JsonName("items")
  val items: List<StoreAreaItem>?
)
