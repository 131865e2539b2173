/*
 * Turns a Retrofit Result into a Single. A successful response with a body is emitted as that
 * body, after logging whether it came from the network or from the cache. A failed HTTP response
 * has its error body parsed with the handler's gson into an ApiException that carries the code, id
 * and message. A transport error from the Result is passed on unchanged, and any other case
 * becomes a plain Exception.
 */
package app.api

import android.util.Log
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.entity.ErrorResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result

class ApiErrorMapper(val errorHandler: ApiErrorHandler): Function1<Result<Any>, Single<Any>> {

    override fun invoke(result: Result<Any>): Single<Any> {
        val response = result.response()
        val body = response?.body()
        var error: Throwable? = result.error()
        if (error == null) {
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
        if (response != null) {
            if (!response.isSuccessful()) {
                val errorBody = response.errorBody()?.string()
                val errorResponse = errorHandler.gson.fromJson(ErrorResponse::class.java, errorBody)
                // The code from the body wins; for example, a 503 whose body has no error code
                // gives an ApiException with code 503.
                val code = errorResponse?.error?.code ?: response.code()
                val id = errorResponse?.error?.id
                val message = errorResponse?.error?.message
                error = ApiException(code, id, message, null)
            } else {
                // Reached for a successful response with no body, and it replaces any error the
                // Result carried.
                error = Exception()
            }
        }
        return Single.error<Any>(error ?: Exception())
    }
}
