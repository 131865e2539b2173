package payment

import core.Signal
import app.dormetor.DefaultHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject.create
import v6.ActionResult

class PaymentDataStore(val remote: PaymentRemote) {

    val openIdSubject = create<DPayResult>()
    val accountSubject = create<DPayResult>()
    val tokenSubject = create<ActionResult>()

    val stringSubject = create<String>()

    /** Asks the d払い registration screen to close. */
    val closeSubject = create<DefaultHolder>()

    /**
     * Exchanges the authorization code from the docomo login for its ID token; the OpenID read from
     * it is published on [openIdSubject] (by [IdTokenDecoder]) and returned. The token API is on
     * RxJava 2; its answer reaches RxJava 3 as a Reactive Streams publisher.
     */
    fun getOpenId(code: String): Single<String> = Single.fromPublisher(
        remote.api.fetchToken(
            mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            GRANT_TYPE,
            code,
            REDIRECT_URI
        )
            .map { result ->
                val response = result.response()
                response?.body() ?: throw (result.error() ?: IllegalStateException("docomo token: HTTP ${response?.code()}"))
            }
            .map<String> { IdTokenDecoder(this).invoke(it) }
            .doOnError { DocomoErrorHandler(it) }
            .toFlowable()
    )

    // Members UserDataRepository calls
    /** Flutter's request to reset the d払い state; the d払い screens subscribe. */
    val resetRelay = create<Signal>()

    companion object {
        private const val GRANT_TYPE = "authorization_code"

        /** Where the docomo login sends the code (DpayRegistrationFragment catches this URL). */
        private const val REDIRECT_URI =
            "https://www.shop.example/jp/ja/pay/dpay/interface/authentication_result_acquisition"
    }
}
