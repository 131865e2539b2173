/*
 * Holds a device hash, login hash and channel UID as non-null strings under identically named JSON
 * keys.
 */
package com.quamenix.data.devices.entity

import json.JsonName

data class ChannelUidMigrationBody(
    @field:JsonName("deviceHash") val deviceHash: String,
    @field:JsonName("loginHash") val loginHash: String,
    @field:JsonName("channelUID") val channelUID: String
)
