/*
 * Linkage result with pay info, where payStatus is a PayStatus object, not a string.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AccountLinkageWithPayInfoResult(
    @JsonName("sub") val sub: String?,
    @JsonName("ecMemberId") val ecMemberId: String?,
    @JsonName("deviceId") val deviceId: String?,
    @JsonName("payStatus") val payStatus: PayStatus?
)
