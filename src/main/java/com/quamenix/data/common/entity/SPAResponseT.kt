/*
 * Wraps a nullable status and a nullable result of any type T as an SPABFFResponse.
 */
package com.quamenix.data.common.entity

import json.JsonName

data class SPAResponseT<T>(

    @JsonName("status")
    val status: String?,

    @JsonName("result")
    val result: T?

) : SPABFFResponse
