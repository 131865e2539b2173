/*
 * Gson-serialized request body for account deletion that carries only the device hash.
 */
package com.quamenix.data.optout.account.entity

import com.google.gson.annotations.SerializedName

data class DeleteAccountBody(
    @field:SerializedName("deviceHash") val deviceHash: String
)
