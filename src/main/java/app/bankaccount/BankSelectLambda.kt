package app.bankaccount

import account.model.PaymentAccountSettingModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.internal.Lambda

class BankSelectLambda(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(1), (PaymentAccountSettingModel) -> Unit {
    override fun invoke(model: PaymentAccountSettingModel) {
        // The error callback is left at its default
        viewModel.manager.checkDeviceId(model.deviceId).subscribeBy(onComplete = RegisterBankLambda(viewModel))
            .addTo(viewModel.disposables)
    }
}
