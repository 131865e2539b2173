/*
 * Declares the URI builders and the nonce generator for the sign-in flow, implemented by
 * AuthUrlBuilder.
 */
package app.auth

import android.net.Uri

interface AuthUrls {

    fun buildRegistryCompleteUrl(): Uri

    fun buildLoginCallbackUrl(): Uri

    fun generateNonce(size: Int): String

    fun buildAuthorizeUrl(
        state: String,
        codeVerifier: String
    ): Uri

    fun buildRegistryUrl(affiliateFlag: Boolean): Uri
}
