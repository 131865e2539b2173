package com.quamenix.data.cms.entity

import ng.b_2
import java.io.Serializable

/**
 * Serializable so a destination can be passed between screens; every field defaults to null, so
 * any subset may arrive.
 */
data class CmsDestination(
    @b_2("destinationType")
    val destinationType: CmsDestinationType? = null,
    @b_2("headerTitle")
    val headerTitle: String? = null,
    @b_2("headerImageUrl")
    val headerImageUrl: String? = null,
    @b_2("headerDescription")
    val headerDescription: String? = null,
    @b_2("targetKey")
    val targetKey: String? = null,
    @b_2("productIds")
    val productIds: List<ProductIdPriceGroup>? = null,
    @b_2("url")
    val url: String? = null,
    @b_2("productId")
    val productId: String? = null,
    @b_2("analyticsEventCategory", alternate = ["eventCategory"])
    val eventCategory: String? = null,
    @b_2("analyticsEventLabel", alternate = ["eventLabel"])
    val eventLabel: String? = null
) : Serializable
