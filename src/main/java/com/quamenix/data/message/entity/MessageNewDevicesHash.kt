/*
 * Carries a new and an old device hash; the Kotlin property devicesHash is serialized under the
 * key deviceHash.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class MessageNewDevicesHash(
    @SerializedName("deviceHash")
    val devicesHash: String,
    @SerializedName("oldDeviceHash")
    val oldDeviceHash: String
)
