package bodygram

import app.common.FeatureFlagsConfiguration
import com.quamenix.data.bodygram.entity.BodyGramProductInfo
import com.quamenix.data.bodygram.entity.EstimationToken
import com.quamenix.data.bodygram.entity.GetRecommendedSizeRequest
import com.quamenix.data.bodygram.entity.ProductInfo
import com.quamenix.data.bodygram.entity.RecommendedSizeResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The sizing service's API with the app's client key and brand id (the values the size widget is started with).
 */
class BodygramRemote(
    val api: BodygramApi,
    val featureFlags: FeatureFlagsConfiguration
) {

    fun getRecommendedSize(estimationToken: String, garmentSku: String): Single<RecommendedSizeResponse> =
        api.getRecommendedSize(
            GetRecommendedSizeRequest(
                featureFlags.clientKey(),
                EstimationToken(estimationToken),
                BodyGramProductInfo(ProductInfo(featureFlags.brandId(), garmentSku))
            )
        )

    interface BodygramApi {

        @POST("getRecommendedSize")
        fun getRecommendedSize(@Body request: GetRecommendedSizeRequest): Single<RecommendedSizeResponse>
    }

    companion object {
        /** The sizing service's base URL. */
        val BASE_URL = "https://fitfinder.body2fit.bodygram.com/v2/"
    }
}
