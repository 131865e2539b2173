/*
 * Wraps a status string and an optional list of L2StoreBasketResult entries, and implements
 * SPABFFResponse.
 */
package com.quamenix.data.storebasket.entity

import com.quamenix.data.common.entity.SPABFFResponse
import json.JsonName

class L2StoreBaskets(
    @JsonName("status")
    val status: String?,
    @JsonName("result")
    val result: List<L2StoreBasketResult>?
) : SPABFFResponse
