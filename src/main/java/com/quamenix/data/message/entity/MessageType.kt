/*
 * Message categories decoded by Gson from the string codes "1" to "5"; an unknown code yields
 * null.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

enum class MessageType {
    @SerializedName("1") DELIVERY,
    @SerializedName("2") MEMBERSHIP,
    @SerializedName("3") PURCHASE,
    @SerializedName("4") EVENT,
    @SerializedName("5") RECOMMEND
}
