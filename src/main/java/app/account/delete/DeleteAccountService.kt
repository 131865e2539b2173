/*
 * Groups the Retrofit interface for the account deletion endpoint with the RegionConfig that
 * supplies its path values and the ApiErrorHandler used to wrap its result.
 * DeleteAccountRepository reads all three fields to build one request.
 */
package app.account.delete

import app.api.ApiErrorHandler
import app.api.RegionConfig
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Query as HttpQuery
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Completable
import com.quamenix.data.optout.account.entity.DeleteAccountBody

class DeleteAccountService(
    val webApi: DeleteAccountWebApi,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {
    interface DeleteAccountWebApi {
        @HTTP(
            method = "DELETE",
            path = "{region}/api/native-app/v5/{locale}/accounts/app",
            hasBody = true
        )
        fun deleteAccount(
            @Body body: DeleteAccountBody,
            @Path("region") region: String,
            @Path("locale") locale: String,
            @HttpQuery("httpFailure")
            httpFailure: Boolean
        ): Completable
    }
}
