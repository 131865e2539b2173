/*
 * Checks PaymentDataStore.getOpenId against a PaymentRemote whose TokenApi records each call's
 * grant type, code and redirect URL in sent, and answers with a fixed Result. A success carrying
 * an id token makes getOpenId emit that token's sub, and openIdSubject publishes it. An HTTP 400
 * makes getOpenId fail with IllegalStateException and publish nothing.
 */
package payment

import android.util.Base64
import app.api.ApiErrorHandler
import app.json.JsonParser
import app.payment.model.DocomoTokenResponse
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

/** The d払い login's code is exchanged for the id token, whose OpenID the registration posts on. */
@RunWith(RobolectricTestRunner::class)
class PaymentDataStoreTest {

    /**
     * Encodes a JSON text as URL-safe Base64 with no padding or line breaks, the form of each
     * dot-separated segment of a JWT.
     */
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private val sent = mutableListOf<String>()

    private fun store(answer: Result<DocomoTokenResponse>) = PaymentDataStore(PaymentRemote(object : PaymentRemote.TokenApi {
        override fun fetchToken(headers: Map<String, String>, grantType: String, code: String, redirectUrl: String): Single<Result<DocomoTokenResponse>> {
            sent += "$grantType $code $redirectUrl"
            return Single.just(answer)
        }
    }, ApiErrorHandler(JsonParser())))

    @Test
    fun theCodeIsExchangedAndItsOpenIdPublished() {
        // Header, claims and signature segments. Only the claims segment carries sub, and its
        // value is what getOpenId must return.
        val idToken = part("{\"alg\":\"RS256\"}") + "." + part("{\"sub\":\"open-id-7\"}") + ".sig"
        val store = store(Result.response(Response.success(DocomoTokenResponse("at", "Bearer", 3600, "openid", idToken))))
        val published = store.openIdSubject.test()

        store.getOpenId("code-1").test().assertValue("open-id-7")

        // substringBefore drops the redirect URL, which the test does not fix. single() also
        // requires exactly one exchange to have been sent.
        assertEquals("authorization_code code-1", sent.single().substringBefore(" https"))
        assertEquals("open-id-7", published.values().single().openID)
    }

    @Test
    fun aRefusedExchangeFailsAndPublishesNothing() {
        val store = store(Result.response(Response.error(400, "{\"error\":\"invalid_grant\"}".toResponseBody())))
        val published = store.openIdSubject.test()

        store.getOpenId("used-code").test().assertError(IllegalStateException::class.java)

        published.assertNoValues()
    }
}
