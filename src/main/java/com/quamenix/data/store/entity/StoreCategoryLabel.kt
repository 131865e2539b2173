/*
 * Carries a single category label whose name may be null.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreCategoryLabel(
  @JsonName("name")
  val name: String?
)
