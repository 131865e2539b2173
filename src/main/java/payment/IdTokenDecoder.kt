/*
 * Extracts the OpenID from a token response. The ID token's second dot-separated section is
 * decoded as URL-safe Base64 and parsed as JSON. Its sub claim is then published as a successful
 * DPayResult and also returned.
 */
package payment

import android.util.Base64
import app.payment.model.DocomoTokenResponse
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

internal class IdTokenDecoder(private val repository: PaymentDataStore) : Lambda<String>(1), Function1<DocomoTokenResponse, String> {
    override fun invoke(response: DocomoTokenResponse): String {
        val sections = response.idToken.split(".")

        val decoded = Base64.decode(sections[1], Base64.URL_SAFE)
        val decodedString = String(decoded)
        val openId = JSONObject(decodedString).getString(SUB)
        repository.openIdSubject.onNext(DPayResult(openID = openId, success = true))
        return openId
    }

    companion object {

        private const val SUB = "sub"
    }
}
