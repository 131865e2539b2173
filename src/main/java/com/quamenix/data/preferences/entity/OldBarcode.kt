/*
 * Barcode record whose JSON keys mPlu and mDate map to plu and date.
 */
package com.quamenix.data.preferences.entity

import json.JsonName

class OldBarcode(
    @JsonName("mPlu") val plu: String,
    @JsonName("mDate") val date: Long
)
