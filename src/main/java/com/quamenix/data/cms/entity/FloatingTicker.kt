/*
 * Carries a message, a link URL, a close flag, and category and label strings. Every field is
 * nullable. The category and label annotations each give a second key name in alternate, so either
 * spelling names the same field.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class FloatingTicker(
    @JsonName("enableClose")
    val enableClose: Boolean?,

    @JsonName("message")
    val message: String?,

    @JsonName("linkUrl")
    val linkUrl: String?,

    @JsonName(
        "gaCategory",
        alternate = [
            "analyticsEventCategory"
        ]
    )
    val gaCategory: String?,

    @JsonName(
        "gaLabel",
        alternate = [
            "analyticsEventLabel"
        ]
    )
    val gaLabel: String?
)
