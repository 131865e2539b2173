/*
 * Holds a status string plus a nested error object whose only field is an integer code.
 */
package com.quamenix.data.common.entity

import json.JsonName

data class SpaErrorResponse(
    @JsonName("status")
    val status: String,

    @JsonName("error")
    val error: SpaError
) {
    data class SpaError(
        @JsonName("code")
        val code: Int
    )
}
