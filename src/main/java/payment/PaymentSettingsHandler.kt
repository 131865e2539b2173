package payment

import model.PaymentSettingStatus

class PaymentSettingsHandler(
    private val manager: PaymentDataManager,
) : (t : PaymentSettingStatus?) -> Unit {
    /**
     * A null status is replaced with a fixed default, so _sessionState is never set to null here.
     */
    override fun invoke(settingStatus: PaymentSettingStatus?) {
        manager._sessionState = settingStatus ?: PaymentSettingStatus(null, false, true, true)
    }
}
