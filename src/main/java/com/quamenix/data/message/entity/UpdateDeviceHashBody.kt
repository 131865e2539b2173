package com.quamenix.data.message.entity

import ng.b_2

/**
 * Carries both the new and previous hash so the record can be rekeyed.
 */
data class UpdateDeviceHashBody(
    @field:b_2("deviceHash") val deviceHash: String,
    @field:b_2("oldDeviceHash") val oldDeviceHash: String
)
