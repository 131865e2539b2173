package app.payment

import app.api.RegionConfig
import endpoint.EndpointConfig

/**
 * Pairs the endpoint with its region settings for one call.
 */
class ApiRequest(val endpoint: EndpointConfig, val apiParameter: RegionConfig) {
    /** A web page [url] as the app loads it. */
    fun generateRequestUrl(url: String): String = url

    /** An API [path] ("/cards/...") under the endpoint's API base URL. */
    fun generateApiUrl(path: String): String = endpoint.getApiBaseUrl() + path.removePrefix("/")
}
