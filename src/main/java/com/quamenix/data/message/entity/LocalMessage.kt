/*
 * Pairs one Message with a nullable sinceMessageId and sinceTimeStamp, which Gson leaves null when
 * those keys are absent.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class LocalMessage(
    @SerializedName("sinceMessageId")
    val sinceMessageId: String?,
    @SerializedName("sinceTimeStamp")
    val sinceTimeStamp: Int?,
    @SerializedName("message")
    val message: Message
)
