/*
 * Marks SMS auth complete exactly when the card id is non-empty. When clearCache is set, it also
 * empties the token cache and emits the id on defaultCardSubject.
 */
package payment

import io.reactivex.rxjava3.functions.Action

// Updates the default card state
class DefaultCardUpdater(val manager: PaymentDataManager, val id: String, val clearCache: Boolean) : Action {
    override fun run() {
        this.manager.sms_auth_completed = id.isNotEmpty()
        if (this.clearCache) {
            this.manager.tokenCache.value = null
            this.manager.tokenCache.expiresAt = 0L
            this.manager.defaultCardSubject.onNext(id)
        }
    }
}
