/*
 * Sends sizing requests to the remote API and kept sizes to local storage, with no caching of its
 * own in between.
 */
package bodygram

import app.api.Converter
import com.quamenix.data.bodygram.entity.BodygramLocal
import com.quamenix.data.bodygram.entity.GarmentSupportResponse
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache
import io.reactivex.rxjava3.core.Single

/**
 * Sizes from the sizing service (remote) and the sizes kept per product (local).
 */
class BodygramRepositoryImpl<GarmentSupportT>(
    private val remote: BodygramRemote,
    private val local: BodygramLocal,
    private val garmentSupportMapper: Converter<GarmentSupportT, GarmentSupportResponse>
) : BodygramDataManagerProvider<GarmentSupportT> {

    /**
     * Only the recommended size string is kept from the response; a failed request reaches the
     * caller through the Single as is.
     */
    override fun fetchRecommendedSize(estimationToken: String, garmentSku: String): Single<String> =
        remote.getRecommendedSize(estimationToken, garmentSku).map { it.recommendation.recommendedSize }

    override fun saveRecommendedSize(bodyGramRecommendedSizeCache: BodyGramRecommendedSizeCache) =
        local.saveRecommendedSize(bodyGramRecommendedSizeCache)

    /**
     * Clearing goes straight to the local store; the remote service is not called.
     */
    override fun clearRecommendedSize() = local.clearRecommendedSizes()
}
