/*
 * Wraps a store-area response, pairing a required status string with a result that may be null.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreArea(
  @JsonName("status")
  val status: String,
  @JsonName("result")
  val result: StoreAreaResult?
)
