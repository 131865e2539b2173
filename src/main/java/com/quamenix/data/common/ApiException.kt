package com.quamenix.data.common

/**
 * API specific exception
 *
 * @param errorCode error code
 * @param errorMessage error message
 * @param message detail message
 * @param throwable cause
 */
class ApiException(
    val errorCode: Int,
    val errorMessage: String?,
    message: String?,
    throwable: Throwable?
) : Exception(message, throwable)
