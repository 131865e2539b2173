/*
 * Wraps a single l2Id string so Gson can map it from JSON.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class BackInStockL2Id(
    @SerializedName("l2Id")
    val l2Id: String
) {
}
