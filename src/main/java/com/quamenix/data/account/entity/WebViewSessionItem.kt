/*
 * Describes a web view session: a required redirect URL, cart merging on by default, optional auth
 * off by default, and pay information read from "saveUqPay".
 */
package com.quamenix.data.account.entity

import com.quamenix.data.uqpay.entity.PayInformation
import json.JsonName

data class WebViewSessionItem(
    @JsonName("redirectUrl") val redirectUrl: String,
    @JsonName("basketId") val basketId: String?,
    @JsonName("shouldMergeCart") val shouldMergeCart: Boolean = true,
    @JsonName("isAuthOptional") val isAuthOptional: Boolean = false,
    @JsonName("saveUqPay") val payInformation: PayInformation?
)
