package app.api

import com.quamenix.data.common.SpaException
import com.quamenix.data.common.entity.SpaErrorResponse
import retrofit2.HttpException
import rx.Completable

/**
 * Completes with a SpaException for HTTP failures, carrying the status and the error code parsed
 * from the body.
 */
class HttpErrorMapper(val errorHandler: ApiErrorHandler): Function1<Throwable, Any?> {

    override fun invoke(error: Throwable): Any? {
        return Completable.error(if (error is HttpException) {
            SpaException(error.code, (errorHandler.gson.fromJson(SpaErrorResponse::class.java,
                error.response?.responseBody?.string() ?: "") as SpaErrorResponse?)?.error?.code, error)
        } else {
            error
        })
    }
}
