/*
 * Holds a store's id and name together with a Long start time.
 */
package com.quamenix.data.preferences.entity

data class StoreMode(
    val storeId: String,
    val storeName: String,
    val startTime: Long
)
