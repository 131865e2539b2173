/*
 * Holds account data mapped by JSON name; the member ID accepts "guestMemberId" or the alternate
 * "memberId", and three later fields have constructor defaults.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AccountResult(
    @JsonName("guestMemberId", alternate = ["memberId"]) val memberId: Long?,
    @JsonName("basketId") val basketId: String?,
    @JsonName("uqPayInvalidated") val uqPayInvalidated: Boolean = false,
    @JsonName("mergeNotifyFlag") val mergeNotifyFlag: String? = null,
    @JsonName("showMfaPhoneNumberPrompt") val showMfaPhoneNumberPrompt: Boolean = false
)
