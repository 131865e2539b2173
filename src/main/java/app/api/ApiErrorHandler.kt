/*
 * Turns failed Retrofit calls into the app's own exception types by parsing the HTTP error body
 * with the JSON parser. mapHttpError handles thrown errors, and mapResultError handles outcomes
 * wrapped in a Result. Both return the exception instead of throwing it.
 */
package app.api

import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.quamenix.data.common.entity.ErrorResponse
import com.quamenix.data.common.entity.SpaErrorResponse
import app.json.JsonParser
import retrofit2.adapter.rxjava3.Result
import retrofit2.HttpException

class ApiErrorHandler(val gson: JsonParser) {

    /**
     * Only an HttpException is mapped, and any other throwable comes back unchanged. The error
     * body stream is read once here. A 404 whose body has no error object gives errorCode 404,
     * with null message fields.
     */
    fun mapHttpError(error: Throwable) = if (error is HttpException) {
        val errorBody = error.response()?.errorBody()
        val body = gson.fromJson(ErrorResponse::class.java, errorBody?.string())
        val responseError = body?.error
        ApiException(
            errorCode = responseError?.code ?: error.code(),
            errorMessage = responseError?.id,
            message = responseError?.message,
            throwable = error
        )
    } else error

    fun <T> mapResultError(result: Result<T>) = with(result) {
        // A successful response still yields a bare Exception. With no response, the Result's own
        // error is used.
        response()?.let { response ->
            if (!response.isSuccessful()) {

                val errorBody = response.errorBody()
                val body = gson.fromJson(
                    SpaErrorResponse::class.java,
                    errorBody?.string()
                )
                SpaException(
                    errorHttpStatus = response.raw().code,
                    errorCode = body?.error?.code,
                    errorId = null
                )
            } else Exception()
        } ?: error() ?: Exception()
    }
}
