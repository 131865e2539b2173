/*
 * Describes one entry of the result list in L2StoreBaskets, with each JSON key matching its
 * property name.
 */
package com.quamenix.data.storebasket.entity

import json.JsonName

/**
 * Only id, etag and pickUpStore are nullable; orderSummary, taxPolicy and purchasePriorityStock
 * must be present.
 */
data class L2StoreBasketResult(
    @JsonName("id")
    val id: String?,
    @JsonName("etag")
    val etag: String?,
    @JsonName("orderSummary")
    val orderSummary: L2StoreBasketOrderSummaryEntity,
    @JsonName("taxPolicy")
    val taxPolicy: String,
    @JsonName("purchasePriorityStock")
    val purchasePriorityStock: String,
    @JsonName("pickUpStore")
    val pickUpStore: StoreInfoEntity?
)
