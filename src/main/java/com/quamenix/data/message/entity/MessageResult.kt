package com.quamenix.data.message.entity

import ng.b_2

data class MessageResult(
    @field:b_2("lastTimestamp") val lastTimestamp: Int,
    @field:b_2("lastMessageId") val lastMessageId: String,
    @field:b_2("deviceToken") val deviceToken: String?,
    @field:b_2("pushStatus") val pushStatus: Int?,
    @field:b_2("items") val items: List<MessageItem>?
) {
    /**
     * No-argument constructor gives zero timestamp, empty message id and null optional fields, so
     * a fresh instance reports no push status.
     */
    constructor() : this(0, "", null, null, null)

    val isPushStatusActive: Boolean get() = pushStatus == 1
    val isPushStatusInactive: Boolean get() = pushStatus == 2
    /**
     * A null pushStatus makes all three checks false, not just the missing one.
     */
    val isPushStatusMissing: Boolean get() = pushStatus == 0
}
