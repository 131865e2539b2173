/*
 * Maps account settings to the current cardholder-name-required flag and ignores the settings
 * argument itself.
 */
package app.cardpayment

import account.model.PaymentAccountSettingModel

class AccountSettingMapper(
        val viewModel: CardRegisterViewModel
) : (PaymentAccountSettingModel) -> Any? {
    override fun invoke(data: PaymentAccountSettingModel): Any? {
        return viewModel.isCardholderNameRequiredFlag.get()
    }
}
