/*
 * Adds RxJava operators that pass Retrofit streams through auth-retry and API-error mapper
 * objects. CompletableResumeNext and SingleResumeNext swap in the source a mapper returns when
 * upstream fails. SingleFlatMap hands each successful Result to a mapper that returns the next
 * Single.
 */
package app.api

import account.devices.DevicesDataManager
import app.json.JsonParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableResumeNext
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import retrofit2.adapter.rxjava3.Result

class TypedJsonConverter(clazz: Class<*>, gson: JsonParser)

fun Completable.handleAuthErrorCompletable(devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> Completable): Completable {
    return CompletableResumeNext(this, Function(AuthErrorHandler(shouldLogout, devicesDataManager, callingFunction)))
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.handleAuthErrorSingle(devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> Single<T>): Single<T> {
    // The retry object and callingFunction are typed on Any, so both are cast unchecked. A wrong
    // element type would fail only later, when a value is used.
    return SingleResumeNext(this, Function(AuthRetryFunction(shouldLogout, devicesDataManager, callingFunction as () -> Single<Any>) as (Throwable) -> SingleSource<T>))
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<Result<T>>.handleApiErrorSingle(handler: ApiErrorHandler) : Single<T> {
    // HTTP failures arrive inside successful Results, so the mapper runs in flatMap rather than on
    // the error path.
    return SingleFlatMap(this, Function(ApiErrorMapper(handler) as (Result<T>) -> SingleSource<T>)
    )
}

fun Completable.handleApiErrorCompletable(handler: ApiErrorHandler) : Completable {
    // A Completable carries no Result, so HTTP failures arrive as errors and are mapped there.
    return CompletableResumeNext(this, Function(HttpErrorMapper(handler)))
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<Result<T>>.handleApiErrorMaybe(handler: ApiErrorHandler) : Single<T> {
    return SingleFlatMap(this, Function(SuccessResponseMapper(handler) as (Result<T>) -> SingleSource<T>))
}

// The same five, called with the source as first argument.
@JvmName("handleAuthErrorCompletableOf")
fun handleAuthErrorCompletable(source: Completable, devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> Completable): Completable =
    source.handleAuthErrorCompletable(devicesDataManager, shouldLogout, callingFunction)

/**
 * Each extension compiles to a static method with its receiver as the first parameter, which
 * matches these signatures, so the distinct JVM names keep them from clashing.
 */
@JvmName("handleAuthErrorSingleOf")
fun <T : Any> handleAuthErrorSingle(source: Single<T>, devicesDataManager: DevicesDataManager, shouldLogout: Boolean, callingFunction: () -> Single<T>): Single<T> =
    source.handleAuthErrorSingle(devicesDataManager, shouldLogout, callingFunction)

@JvmName("handleApiErrorSingleOf")
fun <T : Any> handleApiErrorSingle(source: Single<Result<T>>, handler: ApiErrorHandler): Single<T> = source.handleApiErrorSingle(handler)

@JvmName("handleApiErrorCompletableOf")
fun handleApiErrorCompletable(source: Completable, handler: ApiErrorHandler): Completable = source.handleApiErrorCompletable(handler)

@JvmName("handleApiErrorMaybeOf")
fun <T : Any> handleApiErrorMaybe(source: Single<Result<T>>, handler: ApiErrorHandler): Single<T> = source.handleApiErrorMaybe(handler)

/**
 * ["a","b"] gives "a,b", while an empty list gives null rather than an empty string. Commas inside
 * items are not escaped.
 */
fun joinList(list: List<String>): String? {
    return if (list.isNotEmpty())  {
        list.joinToString(",") { it }
    } else null
}
