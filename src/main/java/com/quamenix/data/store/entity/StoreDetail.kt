/*
 * Wraps a store-detail response, pairing a required status string with a result that may be null.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreDetail(
  @JsonName("status")
  val status: String,
  @JsonName("result")
  val result: StoreDetailResult?
)
