/*
 * Account linkage response, pairing a status string with its linkage result.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AccountLinkage(
    @JsonName("status") val status: String,
    // for account linkage
    @JsonName("result") val result: AccountLinkageResult
)
