/*
 * Gson-serialized request body sending a device hash together with the old device hash.
 */
package com.quamenix.data.message.entity

import com.google.gson.annotations.SerializedName

data class UpdateDeviceHashBody(
    @field:SerializedName("deviceHash") val deviceHash: String,
    @field:SerializedName("oldDeviceHash") val oldDeviceHash: String
)
