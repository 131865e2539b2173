/*
 * Follows the same success path as ApiErrorMapper, for SPABFF responses. A successful response
 * with a body is logged as coming from the network or the cache and is emitted as it is. Every
 * other outcome is logged with the request URL, or with the error text when there is no response,
 * and the handler's mapResultError chooses the exception.
 */
package app.api

import android.util.Log
import com.quamenix.data.common.entity.SPABFFResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result

class SuccessResponseMapper(val errorHandler: ApiErrorHandler): Function1<Result<SPABFFResponse>, Single<Any>> {

    override fun invoke(result: Result<SPABFFResponse>): Single<Any> {
        val response = result.response()
        val body = response?.body()
        val error = result.error()
        if (error == null) {
            // A successful status with an empty body still counts as a failure and goes to
            // mapResultError.
            if (response!!.isSuccessful() && body != null) {
                val details = response.raw()
                if (details != null) {
                    val info = details.request
                    val networkResponse = details.networkResponse
                    if (networkResponse != null) {
                        Log.d("onResponse", "response is from NETWORK... " + info.url)
                    } else if (details.cacheResponse != null && networkResponse == null) {
                        Log.d("onResponse", "response is from CACHE... " + info.url)
                    }
                }
                return Single.just<Any>(body)
            }
        }
        Log.d("onResponse", "response is ERROR... " + (response?.raw()?.request?.url ?: error.toString()))
        return Single.error<Any>(errorHandler.mapResultError(result))
    }
}
