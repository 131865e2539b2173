/*
 * Immutable data class joining page, brand, country and app type strings with nested Icon, Bubble
 * and Maintenance objects, typed as an SPABFFResponse.
 */
package com.quamenix.data.iq.entity

import com.quamenix.data.common.entity.SPABFFResponse
import json.JsonName

/**
 * cxPageName is the only nullable property, so every nested object must be present.
 */
data class LanleRio(
        @JsonName("page")
        val page: String,
        @JsonName("brand")
        val brand: String,
        @JsonName("country")
        val country: String,
        @JsonName("appType")
        val appType: String,
        @JsonName("icon")
        val icon: Icon,
        @JsonName("bubble")
        val bubble: Bubble,
        @JsonName("cxPageName")
        val cxPageName: String?,
        @JsonName("maintenance")
        val maintenance: Maintenance
)
    : SPABFFResponse
