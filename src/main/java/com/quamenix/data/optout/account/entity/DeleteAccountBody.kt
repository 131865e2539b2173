package com.quamenix.data.optout.account.entity

import ng.b_2

/**
 * The device hash is the only field sent with this request.
 */
data class DeleteAccountBody(
    @field:b_2("deviceHash") val deviceHash: String
)
