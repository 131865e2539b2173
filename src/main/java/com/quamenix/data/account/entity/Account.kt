/*
 * Account response body, with a status string and the account result, as an SPABFFResponse.
 */
package com.quamenix.data.account.entity

import com.quamenix.data.common.entity.SPABFFResponse

import json.JsonName

data class Account(
    @JsonName("status") val status: String,
    // for account
    @JsonName("result") val result: AccountResult,
) : SPABFFResponse
