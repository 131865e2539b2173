package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * Store category label.
 */
data class CollectionStoreCategoryLabel(@SerializedName(value = "name") val name: String?)
