/*
 * Account linkage result read from JSON. Every field is nullable, so any of them can be null,
 * including both Long timestamps.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AccountLinkageResult(
    @JsonName("sub") val sub: String?,
    @JsonName("accountEmail") val accountEmail: String?,
    @JsonName("createTimestamp") val createTimestamp: Long?,
    @JsonName("updateTimestamp") val updateTimestamp: Long?,
    @JsonName("uid") val uid: String?,
    @JsonName("ecMemberId") val ecMemberId: String?,
    @JsonName("deviceId") val deviceId: String?,
    @JsonName("payStatus") val payStatus: String?
)
