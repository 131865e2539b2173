/*
 * Pairs a nullable status string with a required DevicesAuthResult, keyed status and result.
 */
package com.quamenix.data.devices.entity

import json.JsonName

data class Devices(
    @field:JsonName("status") val status: String?,
    @field:JsonName("result") val result: DevicesAuthResult
)
