/*
 * Pairs a status string with the single Error found under the JSON key error.
 */
package com.quamenix.data.common.entity

import json.JsonName

data class ErrorResponse(

    @JsonName("status")
    val status: String,

    @JsonName("error")
    val error: Error

)
