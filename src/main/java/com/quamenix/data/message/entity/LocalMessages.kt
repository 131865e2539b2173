/*
 * Holds a reassignable messageList of LocalMessage entries, serialized under the key messageList.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class LocalMessages(
    @SerializedName("messageList")
    var messageList: List<LocalMessage>
)
