package com.quamenix.data.common

/**
 * A failed call of the backend-for-frontend API: the HTTP status, the error code of the SPA error body
 * (`{"error": {"code"}}`) and its id when known. Built by ApiErrorHandler.mapResultError and, with the
 * HTTP failure as cause, by HttpErrorMapper.
 */
class SpaException(
    val errorHttpStatus: Int,
    val errorCode: Int?,
    val errorId: String?
) : Exception("SPA error $errorCode (HTTP $errorHttpStatus)") {

    constructor(errorHttpStatus: Int, errorCode: Int?, cause: Throwable) : this(errorHttpStatus, errorCode, null as String?) {
        initCause(cause)
    }
}
