/*
 * Passes only settings models whose payStatus is neither null nor empty.
 */
package app.payment3

import account.model.PaymentAccountSettingModel

object NonEmptyTextFilter :
        (PaymentAccountSettingModel) -> Boolean {
    override fun invoke(model: PaymentAccountSettingModel): Boolean = !model.payStatus.isNullOrEmpty()
}
