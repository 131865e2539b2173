/*
 * Search-store response envelope with a nullable status and result, read from JSON keys.
 */
package com.quamenix.data.search.entity

import json.JsonName

data class SearchStores(
    @JsonName("status") val status: String?,
    @JsonName("result") val result: SearchStoreResult?
)
