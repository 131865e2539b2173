/*
 * Describes one image, with a url that may be null and required integer width and height.
 */
package com.quamenix.data.store.entity

import json.JsonName

data class StoreImages(
  @JsonName("url")
  val url: String?,
  @JsonName("width")
  val width: Int,
  @JsonName("height")
  val height: Int
)
