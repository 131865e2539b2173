package app.payment

import app.api.RegionConfig
import endpoint.EndpointConfig

/**
 * Pairs the endpoint with its region settings for one call.
 */
class ApiRequest(val endpoint: EndpointConfig, val apiParameter: RegionConfig) {
}
