package app.payment

import app.api.RegionConfig
import endpoint.EndpointConfig
import localserver.AppServer

/**
 * Pairs the endpoint with its region settings for one call.
 */
class ApiRequest(val endpoint: EndpointConfig, val apiParameter: RegionConfig) {
    /** A web page [url] as the app loads it (on the local server when one is set). */
    fun generateRequestUrl(url: String): String = AppServer.url(url)

    /** An API [path] ("/cards/...") under the endpoint's API base URL. */
    fun generateApiUrl(path: String): String = endpoint.getApiBaseUrl() + path.removePrefix("/")
}
