/*
 * Starts the page widget by calling initializeWidget in the WebView with a single Base64 argument.
 * The pair's first value becomes the token and its second the session id, joined into JSON with
 * the client, brand, region, locale and measurement settings. NO_WRAP keeps the encoding free of
 * line breaks so it fits inside one quoted JavaScript string, and the script result is ignored.
 */
package app.web

import android.util.Base64

class InitWidgetScriptHandler(
    private val fragment: WebFragment2,
    private val garmentSku: String,
) : (Pair<String, Any?>) -> Unit {
    override fun invoke(pair: Pair<String, Any?>) {
        fragment.binding.webView.evaluateJavascript(
            "javascript:initializeWidget('" + Base64.encodeToString(
                fragment.jsonParser.toJson(
                    mapOf(
                        "userAgent" to "android",
                        "clientKey" to fragment.featureFlags.clientKey(),
                        "brandId" to fragment.featureFlags.brandId(),
                        "garmentSku" to garmentSku,
                        "sessionId" to pair.second,
                        "countryCode" to fragment.apiParameter.getRegionCode(),
                        "languageCode" to fragment.apiParameter.getLocale(),
                        "measurementSystem" to fragment.featureFlags.measurementSystem(),
                        "token" to pair.first,
                    )
                ).toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            ) + "')"
        ) {
        }
    }
}
