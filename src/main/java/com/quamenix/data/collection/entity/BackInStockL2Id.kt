package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Wraps a single non-null l2Id string as received under the key "l2Id".
 */
data class BackInStockL2Id(
    @b_2("l2Id")
    val l2Id: String
) {
}
