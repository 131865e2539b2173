package com.quamenix.data.message.entity

import ng.b_2

/**
 * deviceToken may be null, unlike the hash and name.
 */
data class UpdateDeviceInfoBody(
    @field:b_2("deviceHash") val deviceHash: String,
    @field:b_2("deviceName") val deviceName: String,
    @field:b_2("deviceToken") val deviceToken: String?
)
