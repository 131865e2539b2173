package com.dorritor.ja.catalogue.ext

import android.util.Base64
import org.json.JSONObject

/**
 * The customer id carried by an access token: the "sub" claim of its JWT payload, as the guest
 * and linkage ids are the guest's and member's sub. Null when the token is not a JWT, its payload
 * is not JSON or it has no sub, so callers can fall back to the guest id.
 */
fun String.extractCustomerId(): String? = runCatching {
    val payload = split(".").getOrNull(1) ?: return null
    val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    JSONObject(json).optString("sub").takeIf { it.isNotEmpty() }
}.getOrNull()
