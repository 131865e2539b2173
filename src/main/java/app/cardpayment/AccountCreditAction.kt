/*
 * Checks the device id from the account settings through the view model's cardManager. A
 * completion is passed to RegisterCardAction with the stored delegate, and an error to
 * RegisterCardErrorHandler. The subscription is kept in the view model's disposables.
 */
package app.cardpayment

import account.model.PaymentAccountSettingModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate
import kotlin.Unit

class AccountCreditAction(
        val viewModel: CardRegisterViewModel,
        delegate: CardRegistrationFragment.AccountCreditDelegate
) : (PaymentAccountSettingModel) -> Unit {
    val delegate: CSPAccountCreditDelegate = delegate

    override fun invoke(data: PaymentAccountSettingModel) {
        val memberPaymentId = data.deviceId

        val request = viewModel.cardManager.checkDeviceId(memberPaymentId)
                .subscribeBy(
                        onError = RegisterCardErrorHandler(viewModel),
                        onComplete = RegisterCardAction(viewModel, delegate)
                )

        request.addTo(viewModel.disposables)
    }
}
