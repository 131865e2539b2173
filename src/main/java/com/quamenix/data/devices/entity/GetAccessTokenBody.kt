/*
 * Carries a required device hash and login hash under matching JSON keys.
 */
package com.quamenix.data.devices.entity

import json.JsonName

data class GetAccessTokenBody(
    @field:JsonName("deviceHash") val deviceHash: String,
    @field:JsonName("loginHash") val loginHash: String
)
