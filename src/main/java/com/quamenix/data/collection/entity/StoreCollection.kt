/*
 * Pairs a required status string with a StoreCollectionResult that may be null.
 */
package com.quamenix.data.collection.entity

import json.JsonName

data class StoreCollection(
    @field:JsonName("status") val status: String,
    @field:JsonName("result") val result: StoreCollectionResult?
)
