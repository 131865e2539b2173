package app.favorites

import app.api.Converter
import app.common.FeatureFlagsConfiguration
import com.quamenix.data.product.entity.local.FavoriteProducts

class LocalProductMapper(featureFlagsConfiguration: FeatureFlagsConfiguration) : Converter<Any, Any?> {

    override fun convert(o: Any?): Any {
        val localRecords = o as FavoriteProducts
        // The cast runs first, so a non-FavoriteProducts input fails with ClassCastException
        // rather than reaching the throw.
        val records: MutableList<Any?> = mutableListOf()

        // Mapping of local favorites is not supported; this always fails.
        throw NullPointerException()
    }
}
