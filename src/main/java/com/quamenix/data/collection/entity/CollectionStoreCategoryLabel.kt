package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Store category label.
 */
data class CollectionStoreCategoryLabel(@b_2(value = "name") val name: String?)
