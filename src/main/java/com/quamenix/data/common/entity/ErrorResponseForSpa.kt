/*
 * Carries an integer error code together with an HTTP status code read from JSON.
 */
package com.quamenix.data.common.entity

import json.JsonName

data class ErrorResponseForSpa(

    @JsonName("code")
    val code: Int,

    @JsonName("httpStatusCode")
    val httpStatusCode: Int
)
