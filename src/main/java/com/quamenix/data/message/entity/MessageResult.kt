/*
 * Gson-decoded message response: last timestamp and message id, device token, push status code and
 * items.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class MessageResult(
    @field:SerializedName("lastTimestamp") val lastTimestamp: Int,
    @field:SerializedName("lastMessageId") val lastMessageId: String,
    @field:SerializedName("deviceToken") val deviceToken: String?,
    @field:SerializedName("pushStatus") val pushStatus: Int?,
    @field:SerializedName("items") val items: List<MessageItem>?
) {
    /**
     * No-arg constructor: zero timestamp, empty id, all nullable fields null.
     */
    constructor() : this(0, "", null, null, null)

    /**
     * A null or other code makes all three checks false.
     */
    val isPushStatusActive: Boolean get() = pushStatus == 1
    val isPushStatusInactive: Boolean get() = pushStatus == 2
    val isPushStatusMissing: Boolean get() = pushStatus == 0
}
