/*
 * Gson model describing where a CMS item leads: a destination type, header title, image and
 * description, a target key, product id groups, a URL or single product id, and analytics category
 * and label. It implements Serializable, so Java serialization of it succeeds only if every field
 * value it holds is serializable too.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property defaults to null, which also gives the class a no-argument constructor; the
 * analytics fields accept either the prefixed or the short JSON key.
 */
data class CmsDestination(
    @SerializedName("destinationType")
    val destinationType: CmsDestinationType? = null,
    @SerializedName("headerTitle")
    val headerTitle: String? = null,
    @SerializedName("headerImageUrl")
    val headerImageUrl: String? = null,
    @SerializedName("headerDescription")
    val headerDescription: String? = null,
    @SerializedName("targetKey")
    val targetKey: String? = null,
    @SerializedName("productIds")
    val productIds: List<ProductIdPriceGroup>? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("analyticsEventCategory", alternate = ["eventCategory"])
    val eventCategory: String? = null,
    @SerializedName("analyticsEventLabel", alternate = ["eventLabel"])
    val eventLabel: String? = null
) : Serializable
