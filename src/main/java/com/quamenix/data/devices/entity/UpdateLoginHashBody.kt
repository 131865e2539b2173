/*
 * Carries a device hash with both the new login hash and the previous one in oldLoginHash, each
 * required under identically named JSON keys.
 */
package com.quamenix.data.devices.entity

import json.JsonName

data class UpdateLoginHashBody(
    @field:JsonName(value = "deviceHash")     val deviceHash: String,
    @field:JsonName(value = "loginHash")      val loginHash: String,
    @field:JsonName(value = "oldLoginHash")      val oldLoginHash: String,
)
