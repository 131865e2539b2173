package payment

import android.util.Base64
import app.api.ApiErrorHandler
import app.json.JsonParser
import app.payment.model.DocomoTokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The d払い id token's `sub` becomes the open id the registration sends on. */
@RunWith(RobolectricTestRunner::class)
class IdTokenDecoderTest {

    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun openIdIsTheSubOfTheIdTokenAndIsPublished() {
        val store = PaymentDataStore(PaymentRemote(throwingApi(), ApiErrorHandler(JsonParser())))
        val published = store.openIdSubject.test()
        // a URL-safe payload: '>' and '?' in the claims give '-' and '_' in Base64url
        val idToken = part("{\"alg\":\"RS256\"}") + "." + part("{\"sub\":\"open-id-42\",\"n\":\">>>???\"}") + ".sig"

        val openId = IdTokenDecoder(store).invoke(DocomoTokenResponse("at", "Bearer", 3600, "openid", idToken))

        assertEquals("open-id-42", openId)
        val result = published.values().single()
        assertEquals("open-id-42", result.openID)
        assertTrue(result.success)
    }

    private fun throwingApi() = object : PaymentRemote.TokenApi {
        override fun fetchToken(headers: Map<String, String>, grantType: String, code: String, redirectUrl: String) =
            throw UnsupportedOperationException()
    }
}
