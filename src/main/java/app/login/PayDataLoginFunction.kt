/*
 * Builds the web login call from a (pay data, basket id) pair, taking the device id and pay flag
 * out of the map. It passes them to accountDataManager.loginWeb with the stored auth code, the
 * presenter's nonce and the origin.
 */
package app.login

import app.log.Logger
import app.member.MemberBusinessModel
import io.reactivex.rxjava3.core.Single

internal class PayDataLoginFunction(private val presenter: LoginPresenter, private val authCode: String, private val origin: String?) : Function1<Pair<Map<String, Any?>, String>, Single<MemberBusinessModel>> {
    override fun invoke(it: Pair<Map<String, Any?>, String>): Single<MemberBusinessModel> {
        val payData = it.first
        val basketId = it.second
        Logger.logger.logVerbose("Login with basketId = $basketId, pay data = $payData")
        // A missing or non-String deviceId becomes null, and an empty one is sent as null too.
        val deviceId = payData["deviceId"] as? String
        // An absent or non-Boolean value falls back to false.
        val isUQPayEnabled = payData["isUQPayEnabled"] as? Boolean ?: false
        // oauthNonce must be set before this runs, or the !! throws.
        return presenter.accountDataManager.loginWeb(authCode, presenter.oauthNonce!!, basketId,
            if (deviceId.isNullOrEmpty()) null else deviceId, true, isUQPayEnabled, origin)
    }
}
