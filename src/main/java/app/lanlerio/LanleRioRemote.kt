/*
 * Declares the Retrofit endpoints that fetch a LanleRio config for one page. It bundles them with
 * the region settings and error handler that the repository reads when it builds and wraps a
 * request. All three calls send the same query fields. They differ only in the path: a language
 * segment from the caller, a fixed "en" segment, or none.
 */
package app.lanlerio

import app.api.ApiErrorHandler
import app.api.RegionConfig
import com.quamenix.data.iq.entity.LanleRio
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds the API, region settings and error handler that LanleRioRepository uses to build requests.
 */
class LanleRioRemote(
    val api: LanleRioApi,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {

    /**
     * Each call returns Result, so an I/O failure arrives as a success value rather than as an
     * onError signal. The repository passes that Single to handleApiErrorSingle. Retrofit leaves
     * null query values out of the URL.
     */
    interface LanleRioApi {

        @GET("{region}/api/iq-chatbot/iq/admin/lanleRioResponse")
        fun getLanleRio(
            @Path("region") region: String,
            @Query("country") country: String,
            @Query("page") page: String,
            @Query("appType") apType: String,
            @Query("brand") brand: String,
            @Query("category") category: String?,
            @Query("subCategory") subCategory: String?,
            @Query("productId") productId: String?,
            @Query("gender") gender: String?,
            @Query("randomPattern") randomPattern: Boolean?
        ): Single<Result<LanleRio>>

        /**
         * languageCode fills a path segment, and Retrofit rejects a null path value, so callers
         * must pass a non-null locale.
         */
        @GET("{region}/api/iq-chatbot/{languageCode}/iq/admin/lanleRioResponse")
        fun getLanleRioForLanguage(
            @Path("region") region: String,
            @Path("languageCode") languageCode: String?,
            @Query("country") country: String,
            @Query("page") page: String,
            @Query("appType") apType: String,
            @Query("brand") brand: String,
            @Query("category") category: String?,
            @Query("subCategory") subCategory: String?,
            @Query("productId") productId: String?,
            @Query("gender") gender: String?,
            @Query("randomPattern") randomPattern: Boolean?
        ): Single<Result<LanleRio>>

        @GET("{region}/api/iq-chatbot/en/iq/admin/lanleRioResponse")
        fun getLanleRioEnglish(
            @Path("region") region: String,
            @Query("country") country: String,
            @Query("page") page: String,
            @Query("appType") apType: String,
            @Query("brand") brand: String,
            @Query("category") category: String?,
            @Query("subCategory") subCategory: String?,
            @Query("productId") productId: String?,
            @Query("gender") gender: String?,
            @Query("randomPattern") randomPattern: Boolean?
        ): Single<Result<LanleRio>>
    }
}
