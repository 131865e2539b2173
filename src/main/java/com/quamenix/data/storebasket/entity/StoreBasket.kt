/*
 * Wraps a status and a single optional StoreBasketResult, unlike L2StoreBaskets, which carries a
 * list.
 */
package com.quamenix.data.storebasket.entity

import json.JsonName

class StoreBasket(
    @JsonName("status")
    val status: String?,
    @JsonName("result")
    val result: StoreBasketResult?
)
