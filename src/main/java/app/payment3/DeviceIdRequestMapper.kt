package app.payment3

import account.model.PaymentAccountSettingModel
import app.payment2.ProvisionState
import mo.Completable

class DeviceIdRequestMapper(
        private val viewModel: PaymentCardListViewModel
) : (PaymentAccountSettingModel) -> Completable {
    /**
     * A null pay status is treated as empty text before parsing into a provision state.
     */
    override fun invoke(model: PaymentAccountSettingModel): Completable {
        val step1 = viewModel.paymentManager.payStatus.moveNext(ProvisionState.fromText(model.payStatus.orEmpty()))
                .let(viewModel.paymentManager::updatePayStatus)

        // The device-id check is chained with the save callback at step 1.
        val step2 = viewModel.paymentManager.checkDeviceId(model.deviceId)
                .c(SaveBasketCallback(viewModel, 1))

        // Pay-status update runs first, then the device-id step.
        return step1.c(step2)
    }
}
