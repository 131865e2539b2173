package bodygram

import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache
import io.reactivex.rxjava3.core.Single

/**
 * The My Size Assist (Bodygram) data: the recommended size the sizing service gives for a garment, and the sizes
 * kept per product. GarmentSupportT is the business model a garment support answer maps to.
 */
interface BodygramDataManagerProvider<GarmentSupportT> {

    /**
     * The recommended size of the garment (its SKU) for the body the estimation token stands for.
     */
    fun fetchRecommendedSize(estimationToken: String, garmentSku: String): Single<String>

    fun saveRecommendedSize(bodyGramRecommendedSizeCache: BodyGramRecommendedSizeCache)

    /**
     * Drops every kept size (the page's "reset").
     */
    fun clearRecommendedSize()
}
