/*
 * Gson maps the "storeIds" key to a non-null list of strings.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionStoreIds(@SerializedName(value = "storeIds") val storeIds: List<String>)
