/*
 * Names product target categories, each paired with its string key, e.g. "discount".
 */
package com.quamenix.data.product.entity

enum class ProductTargetKey(val value: String) {
    NEW_ARRIVALS("newArrivals"), DISCOUNT("discount"), STORE_LIMITED("storeLimited"), LIMITED_OFFER("limitedOffer"), COMING_SOON("comingSoon")
}
