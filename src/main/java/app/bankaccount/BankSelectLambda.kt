/*
 * Starts registration for a selected account setting once its device id check completes, tying the
 * subscription to the view model's disposables.
 */
package app.bankaccount

import account.model.PaymentAccountSettingModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Lambda

class BankSelectLambda(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(1), (PaymentAccountSettingModel) -> Unit {
    override fun invoke(model: PaymentAccountSettingModel) {
        // A failed device id check is handled as a failed registration
        viewModel.manager.checkDeviceId(model.deviceId).subscribeBy(onError = RegisterErrorHandler(viewModel), onComplete = RegisterBankLambda(viewModel))
            .addTo(viewModel.disposables)
    }
}
