/*
 * Describes one message entry parsed by Gson, where every field is nullable so that missing JSON
 * keys simply leave null values.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

/**
 * transition is filled from either the transition or the transitionUrl key, and deliveryIdType
 * becomes null for any code other than 1, 2 or 4.
 */
data class MessageItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("sender")
    val sender: String?,
    @SerializedName(value = "transition", alternate = ["transitionUrl"])
    val transition: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?,
    @SerializedName("deliveryDatetime")
    val deliveryDatetime: Long?,
    @SerializedName("type")
    val type: MessageType?,
    @SerializedName("deliveryId")
    val deliveryId: Long?,
    @SerializedName("deliveryIdType")
    val deliveryIdType: MessageDeliveryIdType?,
    @SerializedName("deliverySegment")
    val deliverySegment: Int?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
