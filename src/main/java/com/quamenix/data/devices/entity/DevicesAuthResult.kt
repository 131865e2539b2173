/*
 * The member id is read from guestMemberId, with memberId as the alternate key, while sub and
 * channelUID may be null.
 */
package com.quamenix.data.devices.entity

import json.JsonName

data class DevicesAuthResult(
    @field:JsonName("guestMemberId", alternate = ["memberId"]) val memberId: String,
    @field:JsonName("sub") val sub: String?,
    @field:JsonName("channelUID") val channelUID: String?
)
