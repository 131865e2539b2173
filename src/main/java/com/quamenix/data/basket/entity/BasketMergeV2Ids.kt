/*
 * Pairs an optional app basket id with a required concierge basket id.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class BasketMergeV2Ids(
    @field:JsonName("appBasketId") val appBasketId: String?,
    @field:JsonName("conciergeBasketId") val conciergeBasketId: String
)
