package app.bankaccount

import account.model.PaymentAccountSettingModel
import kotlin.jvm.internal.Lambda

class BankSelectLambda(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(1), (PaymentAccountSettingModel) -> Unit {
    override fun invoke(model: PaymentAccountSettingModel) {
        // Mask 1 leaves the error callback at its default
        ep.a_2.b(
            ep.f_2.g(viewModel.manager.checkDeviceId(model.deviceId), null, RegisterBankLambda(viewModel), 1),
            viewModel.disposables
        )
    }
}
