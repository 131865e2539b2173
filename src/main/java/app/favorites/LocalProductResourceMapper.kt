/*
 * Converter from FavoriteProducts that keeps a ResourceProvider as a public property and does not
 * keep the feature flags it receives.
 */
package app.favorites

import app.api.Converter
import app.common.FeatureFlagsConfiguration
import app.common2.ResourceProvider
import com.quamenix.data.product.entity.local.FavoriteProducts

class LocalProductResourceMapper(
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    val resourceProvider: ResourceProvider
) : Converter<Any, Any?> {

    override fun convert(o: Any?): Any {
        // A null input or one of another type fails at this cast, before the throw below.
        val localRecords = o as FavoriteProducts
        val records: MutableList<Any?> = mutableListOf()

        // Mapping of local favorites is not supported; this always fails.
        throw NullPointerException()
    }
}
