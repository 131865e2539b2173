/*
 * Category result from JSON that holds its own title and id plus a name and an id at the l1 and l2
 * levels. Every field is nullable, so a missing key gives null.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class CategoryResult(@JsonName("title") val title: String?,
                          @JsonName("id") val id: Int?,
                          @JsonName("l1CategoryName") val l1CategoryName: String?,
                          @JsonName("l1CategoryId") val l1CategoryId: Int?,
                          @JsonName("l2CategoryName") val l2CategoryName: String?,
                          @JsonName("l2CategoryId") val l2CategoryId: Int?)
