/*
 * Declares the Retrofit endpoints for account linkage, login and web-view sessions, bundled with
 * the region and locale source and the error handler the repository uses with them. Every path
 * starts with the region segment and puts the locale after the API version, so both must be
 * supplied on each call.
 */
package account

import app.api.ApiErrorHandler
import app.api.RegionConfig
import com.quamenix.data.account.entity.Account
import com.quamenix.data.account.entity.AccountLinkageResultSpa
import com.quamenix.data.account.entity.AccountLinkageWithPayInfoResult
import com.quamenix.data.account.entity.AuthenticationCode
import com.quamenix.data.account.entity.WebViewSessionItem
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class AccountRemoteClient(
    val api: AccountApi,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler,
) {

    /**
     * Four of the five calls return Single<Result<...>>. With the RxJava3 adapter, a Result
     * carries HTTP errors and I/O failures inside itself rather than as stream errors, so callers
     * must inspect response() and error() themselves. deleteLinkage returns a plain Completable
     * instead, which errors on a non-2xx status.
     */
    interface AccountApi {
        @POST("{region}/api/native-app/v5/{locale}/webview-session")
        fun createWebViewSession(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body webViewSessionItem: WebViewSessionItem,
        ): Single<Result<JSONObject>>

        /**
         * Returns a list of linkages, whereas fetchLinkageWithPayInfo returns a single result that
         * includes pay status.
         */
        @GET("{region}/api/native-app/v5/{locale}/linkages")
        fun fetchLinkages(
            @Path("region") region: String,
            @Path("locale") locale: String,
        ): Single<Result<SPAResponseT<List<AccountLinkageResultSpa>>>>

        @GET("{region}/api/native-app/v5/{locale}/uqpay/linkage")
        fun fetchLinkageWithPayInfo(
            @Path("region") region: String,
            @Path("locale") locale: String,
        ): Single<Result<SPAResponseT<AccountLinkageWithPayInfoResult>>>

        /**
         * Shares its path with fetchLinkages and differs only by HTTP method; both flags are sent
         * as query parameters.
         */
        @DELETE("{region}/api/native-app/v5/{locale}/linkages")
        fun deleteLinkage(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("isUQPayEnabled") isUQPayEnabled: Boolean,
            @Query("httpFailure") httpFailure: Boolean,
        ): Completable

        /**
         * The body carries the authorization code and verifier, and httpFailure is sent as a query
         * flag.
         */
        @POST("{region}/api/native-app/v5/{locale}/login")
        fun login(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body code: AuthenticationCode,
            @Query("httpFailure") httpFailure: Boolean,
        ): Single<Result<Account>>
    }
}
