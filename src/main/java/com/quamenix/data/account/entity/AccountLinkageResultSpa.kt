/*
 * The SPA form of a linkage result. Unlike AccountLinkageResult, both timestamps are non-null
 * Longs, and it adds channelKey, memberId and status fields.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AccountLinkageResultSpa(
    @JsonName("sub") val sub: String?,
    @JsonName("accountEmail") val accountEmail: String?,
    @JsonName("createTimestamp") val createTimestamp: Long,
    @JsonName("updateTimestamp") val updateTimestamp: Long,
    @JsonName("channelKey") val channelKey: ChannelKey?,
    @JsonName("memberId") val memberId: String?,
    @JsonName("status") val status: String?,
    @JsonName("uid") val uid: String?
)
