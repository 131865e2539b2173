/*
 * Payment status values; ENABLE has the JSON name "enabled" but the text "enable".
 */
package com.quamenix.data.account.entity

import json.JsonName

enum class PayStatus(val text: String) {
    @JsonName("enabled") ENABLE("enable"),
    @JsonName("unregistered") UNREGISTERED("unregistered"),
    @JsonName("blocked") BLOCKED("blocked")
}
