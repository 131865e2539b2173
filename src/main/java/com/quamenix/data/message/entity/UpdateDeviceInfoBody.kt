/*
 * Gson-serialized request body carrying the device hash, device name and a nullable device token.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class UpdateDeviceInfoBody(
    @field:SerializedName("deviceHash") val deviceHash: String,
    @field:SerializedName("deviceName") val deviceName: String,
    @field:SerializedName("deviceToken") val deviceToken: String?
)
