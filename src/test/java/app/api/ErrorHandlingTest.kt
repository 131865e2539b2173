/*
 * Exercises the Rx extensions that map failed HTTP responses to ApiException or SpaException and
 * retry a call after an auth failure. ApiErrorHandler with a JsonParser reads the error body, and
 * failureOf pulls the one error out of a TestObserver. FakeDevices acts as the session, and its
 * refreshes counter shows how many refreshes the retry path triggered.
 */
package app.api

import app.json.JsonParser
import app.uri.FakeDevices
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.adapter.rxjava3.Result

/** The error handling every repository's call goes through: HTTP failures mapped, auth failures retried once refreshed. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {

    private val handler = ApiErrorHandler(JsonParser())

    private fun failureOf(observer: io.reactivex.rxjava3.observers.TestObserver<*>): Throwable {
        var error: Throwable? = null
        // The predicate records the error and returns true, so this passes for a single error and
        // hands it back. With no error, it fails.
        observer.assertError { error = it; true }
        return error!!
    }

    private fun errorBody(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun failedResponsesBecomeApiOrSpaExceptionsWithTheBodysCode() {
        // an error body can be read once: each call gets its own response
        val failed = Single.fromCallable { Result.response(Response.error<String>(400,
            errorBody("""{"status":"nok","error":{"id":"#C-0000-0400","code":4001,"message":"bad","details":[]}}"""))) }
        // The Single path yields an ApiException whose errorCode is the body's code 4001 and whose
        // errorMessage is the error id, not the message "bad".
        val api = failureOf(failed.handleApiErrorSingle(handler).test()) as ApiException
        assertEquals(4001, api.errorCode)
        assertEquals("#C-0000-0400", api.errorMessage)

        // The same failure through the Maybe path yields a SpaException that carries HTTP status
        // 400 as well as code 4001.
        val spa = failureOf(failed.handleApiErrorMaybe(handler).test()) as SpaException
        assertEquals(400, spa.errorHttpStatus)
        assertEquals(4001, spa.errorCode)

        // A Retrofit HttpException is mapped too: status 409, code 3 read from its body, and the
        // original exception kept as the cause.
        val http = HttpException(Response.error<Unit>(409, errorBody("""{"status":"nok","error":{"code":3}}""")))
        val completable = failureOf(Completable.error(http).handleApiErrorCompletable(handler).test()) as SpaException
        assertEquals(409, completable.errorHttpStatus)
        assertEquals(3, completable.errorCode)
        assertSame(http, completable.cause)

        val body = SPAResponseT("ok", "orders")
        // A successful Result passes its body through unchanged.
        Single.just(Result.response(Response.success(body))).handleApiErrorMaybe(handler).test().assertValue(body)
    }

    @Test
    fun unauthorisedSingleIsRetriedOnceAfterTheSessionIsRefreshed() {
        val session = FakeDevices("D", "M1")
        var calls = 0
        // The retry lambda calls call(false), so a retried call cannot retry again. calls counts
        // subscriptions across both attempts.
        fun call(retry: Boolean): Single<String> = Single.defer {
            calls++
            if (calls == 1) Single.error(SpaException(401, 201, null as String?)) else Single.just("orders")
        }.handleAuthErrorSingle(session, retry) { call(false) }

        // The first subscription fails with 401 and sub code 201. The session is refreshed once,
        // and the second subscription returns "orders".
        call(true).test().assertValue("orders")
        assertEquals(1, session.refreshes)
        assertEquals(2, calls)

        // another 401 sub code, or retry switched off: the error passes unchanged, no refresh
        val other = SpaException(401, 200, null as String?)
        Single.error<String>(other).handleAuthErrorSingle(session, true) { Single.just("x") }.test().assertError(other)
        val off = SpaException(401, 201, null as String?)
        Single.error<String>(off).handleAuthErrorSingle(session, false) { Single.just("x") }.test().assertError(off)
        // Still 1, because neither of the two errors above triggered a refresh.
        assertEquals(1, session.refreshes)
    }

    @Test
    fun unauthorisedCompletableIsRetriedOnlyForTheListedDetailCodes() {
        val session = FakeDevices("D", "M1")
        var retried = 0
        // A 401 with detail "#C-0001-0401" refreshes the session and runs the retry Completable
        // once, so the result completes.
        Completable.error(ApiException(401, "#C-0001-0401", null, null))
            .handleAuthErrorCompletable(session, true) { Completable.fromAction { retried++ } }
            .test().assertComplete()
        assertEquals(1, retried)
        assertEquals(1, session.refreshes)

        // The same 401 status with another detail code passes through unchanged, as does a 500,
        // and neither refreshes the session.
        val notFound = ApiException(401, "#C-0000-0404", null, null)
        Completable.error(notFound).handleAuthErrorCompletable(session, true) { Completable.complete() }.test().assertError(notFound)
        val serverError = ApiException(500, null, null, null)
        Completable.error(serverError).handleAuthErrorCompletable(session, true) { Completable.complete() }.test().assertError(serverError)
        assertEquals(1, session.refreshes)
        assertTrue(retried == 1)
    }
}
