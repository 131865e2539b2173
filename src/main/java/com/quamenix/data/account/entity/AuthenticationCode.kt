/*
 * Carries an authorization code with its code verifier, basket ID and device ID, mapped by JSON
 * name; the last three fields default to null in the constructor.
 */
package com.quamenix.data.account.entity

import json.JsonName

data class AuthenticationCode(
    @JsonName("code") val code: String?,
    @JsonName("codeVerifier") val codeVerifier: String?,
    @JsonName("basketId") val basketId: String?,
    @JsonName("deviceId") val deviceId: String?,
    @JsonName("hasShortSession") val hasShortSession: Boolean? = null,
    @JsonName("isUQPayEnabled") val isUQPayEnabled: Boolean? = null,
    @JsonName("loginRedirectUri") val loginRedirectUri: String? = null
)
