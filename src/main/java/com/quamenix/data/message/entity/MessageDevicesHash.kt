/*
 * Links one message id to a devices hash, both held as non-null strings.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class MessageDevicesHash(
    @SerializedName("devicesHash")
    val devicesHash: String,
    @SerializedName("messageId")
    val messageId: String
)
