/*
 * Wraps any failure in a Completable error. A retrofit HttpException becomes a SpaException that
 * keeps the HTTP status, the error code parsed from the body and the original exception as its
 * cause.
 */
package app.api

import com.quamenix.data.common.SpaException
import com.quamenix.data.common.entity.SpaErrorResponse
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Completable

class HttpErrorMapper(val errorHandler: ApiErrorHandler): Function1<Throwable, Completable> {

    override fun invoke(error: Throwable): Completable {
        return Completable.error(if (error is HttpException) {
            SpaException(error.code(), errorHandler.gson.fromJson(SpaErrorResponse::class.java,
                error.response()?.errorBody()?.string() ?: "")?.error?.code, error)
        } else {
            error
        })
    }
}
