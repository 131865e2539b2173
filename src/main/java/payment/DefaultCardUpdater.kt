package payment

import oo.a_2

// Updates the default card state
class DefaultCardUpdater(val manager: PaymentDataManager, val id: String, val clearCache: Boolean) : a_2 {
    /**
     * An empty id marks SMS auth as not completed; any non-empty id marks it completed.
     */
    override fun run() {
        this.manager.sms_auth_completed = id.isNotEmpty()
        if (this.clearCache) {
            // Clearing the value and zeroing the timestamp forces the next read to refetch.
            this.manager.defaultCardCache.cachedValue = null
            this.manager.defaultCardCache.cachedAt = 0L
            this.manager.defaultCardSubject.c(id)
        }
    }
}
