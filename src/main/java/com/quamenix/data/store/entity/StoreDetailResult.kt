/*
 * Holds the detail result as a list of Store entries; the list may be null.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreDetailResult(
  @JsonName("items")
  val items: List<Store>?
)
