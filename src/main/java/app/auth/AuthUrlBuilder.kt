/*
 * Builds the URIs for the sign-in and registration flow from a login scheme, an endpoint
 * configuration and region settings, and makes random nonces. Each builder method starts a fresh
 * Uri.Builder and the constructor values are never reassigned, so calls share no mutable state and
 * can run in any order. buildAuthorizeUrl calls generateNonce and picks its host and path by the
 * endpoint's API version.
 */
package app.auth

import android.net.Uri
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import app.api.RegionConfig
import endpoint.ApiVersion
import endpoint.EndpointConfig
import okio.ByteString.Companion.encodeUtf8

internal class AuthUrlBuilder(
    private val loginScheme: String,
    private val endpoint: EndpointConfig,
    private val apiParameter: RegionConfig
) : AuthUrls {

    /**
     * Always asks for the host with false, and puts region code and locale into the path as
     * already-encoded text, so they are not percent-escaped as the appendPath segments in
     * buildRegistryUrl are.
     */
    override fun buildRegistryCompleteUrl(): Uri {
        return Uri.Builder()
            .scheme("https")
            .authority(endpoint.getHost(false))
            .appendEncodedPath(
                "${apiParameter.getRegionCode()}/${apiParameter.getLocale()}/account/registry/complete"
            )
            .build()
    }

    override fun buildLoginCallbackUrl(): Uri {
        return Uri.Builder()
            .scheme(loginScheme)
            .authority("login")
            .path("callback")
            .appendQueryParameter("state", "")
            .appendQueryParameter("code", "")
            .build()
    }

    /**
     * Returns size random bytes as unpadded URL-safe Base64; 33 bytes give 44 characters with
     * nothing to strip, while 32 bytes give 43 after the trailing '=' goes. A negative size throws
     * from the ByteArray constructor.
     */
    override fun generateNonce(size: Int): String {
        val random = SecureRandom()
        val buffer = ByteArray(size)
        random.nextBytes(buffer)
        // URL-safe Base64 with line breaks and padding stripped
        return String(Base64.encode(buffer, Base64.URL_SAFE), StandardCharsets.UTF_8)
            .replace("\n", "")
            .replace("=", "")
    }

    override fun buildAuthorizeUrl(
        state: String,
        codeVerifier: String
    ): Uri {
        // Both branches add the same codeChallenge, nonce and state parameters; only V2 keeps just
        // scheme and authority of its root URL and puts the locale in the path rather than in a
        // query parameter.
        return when (endpoint.apiVersion) {
            ApiVersion.V2 -> {
                // SHA-256 digest of the code verifier, encoded without padding
                val codeChallenge = codeVerifier.encodeUtf8()
                    .sha256()
                    .base64Url().replace("=", "")
                val codeNonce = generateNonce(33)
                val uri = Uri.parse(endpoint.getHostRootUrl())
                Uri.Builder()
                    .scheme(uri.scheme)
                    .authority(uri.authority)
                    .appendPath(apiParameter.getRegionCode())
                    .appendEncodedPath("api/native-app/v5")
                    .appendPath(apiParameter.getLocale())
                    .appendPath("connect")
                    .appendQueryParameter("codeChallenge", codeChallenge)
                    .appendQueryParameter("nonce", codeNonce)
                    .appendQueryParameter("state", state)
                    .build()
            }
            else -> {
                val codeChallenge = codeVerifier.encodeUtf8()
                    .sha256()
                    .base64Url().replace("=", "")
                val codeNonce = generateNonce(33)
                // Scheme, authority and path are kept from the base URL; substring(1) drops the
                // path's leading slash, so /api becomes api ahead of the brand segment.
                val uri = Uri.parse(endpoint.getApiBaseUrl())
                Uri.Builder()
                    .scheme(uri.scheme)
                    .authority(uri.authority)
                    .appendEncodedPath(uri.encodedPath?.substring(1))
                    .appendPath(apiParameter.getBrand())
                    .appendPath(apiParameter.getRegionCode())
                    .appendPath("accounts")
                    .appendPath("oauth")
                    .appendQueryParameter("codeChallenge", codeChallenge)
                    .appendQueryParameter("nonce", codeNonce)
                    .appendQueryParameter("state", state)
                    .appendQueryParameter("locale", apiParameter.getLocale())
                    .build()
            }
        }
    }

    override fun buildRegistryUrl(affiliateFlag: Boolean): Uri {
        return Uri.Builder()
            .scheme("https")
            .authority(endpoint.getHost(affiliateFlag))
            .appendPath(apiParameter.getRegionCode())
            .appendPath(apiParameter.getLocale())
            .appendPath("account")
            .appendPath("registry")
            .appendQueryParameter("_fr", "android")
            .build()
    }
}
