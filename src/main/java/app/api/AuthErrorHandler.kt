/*
 * Turns a request error into a recovery Completable: if refreshOnUnauthorized is set and the error
 * is an ApiException with code 401 and a listed or null message, or an SpaException with HTTP
 * status 401 and code 201, it runs authApi.getMemberId(true), drops that result through
 * SourceMapper and subscribes to a fresh source from retrySourceProvider. A failed fetch fails the
 * Completable with the fetch's error. Every other error is re-emitted unchanged.
 */
package app.api

import account.devices.DevicesDataManager
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import java.net.HttpURLConnection

class AuthErrorHandler(refreshOnUnauthorized: Boolean,
    authApi: DevicesDataManager,
    retrySourceProvider: () -> Completable) : (Throwable) -> Completable {
    val refreshOnUnauthorized: Boolean = refreshOnUnauthorized
    val authApi: DevicesDataManager = authApi
    val retrySourceProvider: () -> Completable = retrySourceProvider

    override fun invoke(t: Throwable): Completable {
        if (refreshOnUnauthorized && t is ApiException && (t.errorCode == 401)) {
            val errCode = t.errorMessage
            // A null message also matches, so a 401 ApiException without a message still triggers
            // the refresh.
            if ((errCode == null) || (errCode.equals("#C-0000-0401") || errCode.equals("#C-0001-0401"))) {
                val fetchSource = authApi.getMemberId(true)
                val retryMapper = SourceMapper(retrySourceProvider)
                // The retry source starts after the member id is fetched.
                return SingleFlatMapCompletable(fetchSource, Function(retryMapper))
            }
        }
        if (refreshOnUnauthorized && t is SpaException) {
            val statusCode = t.errorHttpStatus
            val errCode = t.errorCode
            if ((statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) && (errCode == 201)) {
                val fetchSource = authApi.getMemberId(true)
                val retryMapper = SourceMapper(retrySourceProvider)
                return SingleFlatMapCompletable(fetchSource, Function(retryMapper))
            }
        }
        return Completable.error(t)
    }
}
