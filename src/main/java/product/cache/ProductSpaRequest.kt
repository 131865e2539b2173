/*
 * Keeps productSpaApi and apiParameter as properties; handler is only a constructor parameter.
 */
package product.cache

import app.api.ApiErrorHandler
import app.api.RegionConfig

class ProductSpaRequest(
    val productSpaApi: ProductSpaApi,
	val apiParameter: RegionConfig,
	handler: ApiErrorHandler
) {

}
