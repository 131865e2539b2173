/*
 * Wraps Firebase Remote Config for pay settings. Construction registers in-app defaults for four
 * keys. fetchSessionState fetches and activates the remote values, then emits a SessionState built
 * from those same keys to the given emitter.
 */
package payment

import app.payment.model.SessionState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.SingleEmitter

class RemoteConfigDefaults(val remoteConfig: FirebaseRemoteConfig) {
    val defaults: Map<String, Any> = mapOf(
        "pay_maintenance_enabled"                    to false,
        "promotionCode"                              to "UQPayTest",
        "uniqlopay_dpay_registration_enabled"        to true,
        "uniqlopay_credit_card_registration_enabled" to true
    )

    /**
     * These defaults cover keys with no remote value, so the getters in fetchSessionState still
     * return a value when a key is unset remotely.
     */
    init {
        remoteConfig.setDefaultsAsync(defaults)
    }

    /**
     * Fetches and activates the remote values, then emits the pay settings they give; a failed
     * fetch emits the error.
     */
    fun fetchSessionState(emitter: SingleEmitter<SessionState>) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                emitter.onSuccess(
                    SessionState(
                        remoteConfig.getString("promotionCode"),
                        remoteConfig.getBoolean("pay_maintenance_enabled"),
                        remoteConfig.getBoolean("uniqlopay_dpay_registration_enabled"),
                        remoteConfig.getBoolean("uniqlopay_credit_card_registration_enabled")
                    )
                )
            } else {
                // tryOnError does not route the error elsewhere if the emitter is already
                // disposed; a missing task exception is replaced so the Single still fails.
                emitter.tryOnError(task.exception ?: IllegalStateException("remote config fetch failed"))
            }
        }
    }
}
