package payment

import app.api.ApiErrorHandler
import app.payment.model.DocomoTokenResponse
import au.j_2
import au.o_2
import au.t_2
import mo.q_2
import xt.d_2

internal class PaymentRemote(val api: TokenApi, val apiErrorHandler: ApiErrorHandler) {

    interface TokenApi {
        @o_2("/token")
        fun fetchToken(@j_2 headers: Map<String, String>, @t_2("grant_type") grantType: String, @t_2("code") code: String, @t_2("redirect_uri") redirectUrl: String): q_2<d_2<DocomoTokenResponse>>
    }
}
