/*
 * Response wrapper whose nullable support field holds the GarmentSupport object, if present.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class GarmentSupportResponse(
    @JsonName("support")
    val support: GarmentSupport?
)
