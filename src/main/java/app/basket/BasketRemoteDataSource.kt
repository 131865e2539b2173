/*
 * Holds a BasketApi and RegionConfig, and declares BasketApi as an empty nested interface.
 */
package app.basket

import app.api.ApiErrorHandler
import app.api.RegionConfig

class BasketRemoteDataSource(
    val api: BasketApi,
    val apiParameter: RegionConfig,
    handler: ApiErrorHandler
) {
    interface BasketApi
}
