package com.quamenix.data.common

/**
 * A failed call of the backend-for-frontend API: the HTTP status, the error code of the SPA error body
 * (`{"error": {"code"}}`) and its id when known. Built by ApiErrorHandler.mapResultError.
 */
class SpaException(
    val errorHttpStatus: Int,
    val errorCode: Int?,
    val errorId: String?
) : Exception("SPA error $errorCode (HTTP $errorHttpStatus)")
