/*
 * Holds the web API and region configuration for store requests; WebApi declares no members.
 */
package app.storeselection

import app.api.ApiErrorHandler
import app.api.RegionConfig

public class StoreRemoteSource(
    webApi: WebApi,
    apiParameter: RegionConfig,
    handler: ApiErrorHandler
) {
    val webApi: WebApi = webApi
    val apiParameter: RegionConfig = apiParameter

    interface WebApi
}
