/*
 * Holds one error's id, numeric code, message and list of detail strings, mapped from JSON by the
 * JsonName keys.
 */
package com.quamenix.data.common.entity

import json.JsonName

data class Error(

    @JsonName("id")
    val id: String,

    @JsonName("code")
    val code: Int,

    @JsonName("message")
    val message: String,

    @JsonName("details")
    val details: List<String>
)
