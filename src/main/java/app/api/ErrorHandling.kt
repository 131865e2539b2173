package app.api

import account.devices.DevicesDataManager
import completable.Fetcher
import json.JsonParser
import reactive.Completable
import reactive.LinkageRemoteSource
import single.FlatMapSingle
import single.Observable

class TypedJsonConverter(clazz: Class<*>, gson: JsonParser)

/**
 * Wraps the completable so auth failures go through AuthErrorHandler; callingFunction is passed as
 * a lambda so the name is only built when needed.
 */
fun Completable.handleAuthErrorCompletable(devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> String): Fetcher {
    return Fetcher(this, AuthErrorHandler(shouldLogout, devicesDataManager, callingFunction))
}

fun <T> LinkageRemoteSource<T>.handleAuthErrorSingle(devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> String): Observable<T> {
    // For singles, auth failures are handled by AuthRetryFunction rather than AuthErrorHandler.
    return Observable(this, AuthRetryFunction(shouldLogout, devicesDataManager, callingFunction))
}

fun <T> LinkageRemoteSource<T>.handleApiErrorSingle(handler: ApiErrorHandler) : FlatMapSingle<T, *> {
    return FlatMapSingle(this, ApiErrorMapper(handler)
    )
}

fun Completable.handleApiErrorCompletable(handler: ApiErrorHandler) : Fetcher {
    return Fetcher(this, HttpErrorMapper(handler))
}

fun <T> LinkageRemoteSource<T>.handleApiErrorMaybe(handler: ApiErrorHandler) : FlatMapSingle<T, *> {
    // Unlike handleApiErrorSingle, this maps through SuccessResponseMapper.
    return FlatMapSingle(this, SuccessResponseMapper(handler))
}

/**
 * Returns null rather than an empty string for an empty list, so callers can leave the value out
 * altogether.
 */
fun joinList(list: ArrayList<String>): String? {
    return if (list.isNotEmpty())  {
        list.joinToString(",") { it }
    } else null
}
