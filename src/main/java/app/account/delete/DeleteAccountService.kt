package app.account.delete

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.http.Body
import app.http.HTTP
import app.http.HttpQuery
import app.http.Path
import app.rx.Completable
import com.quamenix.data.optout.account.entity.DeleteAccountBody

class DeleteAccountService(
    val webApi: DeleteAccountWebApi,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {
    interface DeleteAccountWebApi {
        /**
         * A DELETE with a body needs hasBody set to true, or the body is not allowed.
         */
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
