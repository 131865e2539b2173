/*
 * Bundles the Retrofit token API with an API error handler.
 */
package payment

import app.api.ApiErrorHandler
import app.payment.model.DocomoTokenResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

class PaymentRemote(val api: TokenApi, val apiErrorHandler: ApiErrorHandler) {

    interface TokenApi {
        /**
         * POSTs to /token with every parameter in the query string; the Result wrapper carries
         * both responses and transport failures instead of failing the Single.
         */
        @POST("/token")
        fun fetchToken(@HeaderMap headers: Map<String, String>, @Query("grant_type") grantType: String, @Query("code") code: String, @Query("redirect_uri") redirectUrl: String): Single<Result<DocomoTokenResponse>>
    }
}
