package payment

import app.payment.model.SessionState

class PaymentSettingsHandler(
    private val manager: PaymentDataManager,
) : (SessionState?) -> Unit {
    /**
     * A null status is replaced with a fixed default, so sessionState is never set to null here.
     */
    override fun invoke(settingStatus: SessionState?) {
        manager.sessionState = settingStatus ?: SessionState(null, false, true, true)
    }
}
