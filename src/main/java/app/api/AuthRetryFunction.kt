/*
 * Decides, for each failure, whether to refresh authentication and retry or to emit the error
 * again.
 */
package app.api

import account.devices.DevicesDataManager
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.net.HttpURLConnection

class AuthRetryFunction(val authRetryEnabled: Boolean, val authRepository: DevicesDataManager, val sessionFactory: Function0<Single<Any>>): Function1<Throwable, Single<Any>> {

    // Authentication failures are retried after refreshing the token; anything else is passed on as an error.
    override fun invoke(error: Throwable): Single<Any> {
        // Retry happens only when it is enabled and either an ApiException has code 401 with a
        // null message or one of the two listed message codes, or a SpaException has HTTP status
        // 401 and error code 201.
        return if (authRetryEnabled && error is ApiException && error.errorCode == 401 && (error.errorMessage == null || error.errorMessage == "#C-0000-0401" || error.errorMessage == "#C-0001-0401") || (authRetryEnabled && error is SpaException) && error.errorHttpStatus == HttpURLConnection.HTTP_UNAUTHORIZED && error.errorCode == 201) {
            // The mapper runs only after getMemberId(true) emits; if that call fails, its error is
            // emitted instead.
            SingleFlatMap(authRepository.getMemberId(true), Function(SingleSourceMapper(sessionFactory)))
        } else {
            Single.error<Any>(error)
        }
    }
}
