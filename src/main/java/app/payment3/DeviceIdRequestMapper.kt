/*
 * Turns an account settings model into one Completable that saves the next provision state and
 * then checks the device id.
 */
package app.payment3

import account.model.PaymentAccountSettingModel
import app.payment2.ProvisionState
import io.reactivex.rxjava3.core.Completable

class DeviceIdRequestMapper(
        private val viewModel: PaymentCardListViewModel
) : (PaymentAccountSettingModel) -> Completable {
    override fun invoke(model: PaymentAccountSettingModel): Completable {
        // Runs as soon as invoke is called, not on subscribe. A null payStatus is passed as empty
        // text.
        val step1 = viewModel.manager.getPayStatus().moveNext(ProvisionState.fromText(model.payStatus.orEmpty()))
                .let(viewModel.manager::saveProvisionState)

        val step2 = viewModel.manager.checkDeviceId(model.deviceId)
                .doOnComplete {
                    viewModel.manager.getDeactivationState()?.let { viewModel.cardStatusRelay.onNext(it) }
                }

        // andThen starts the device id check only after the save completes, and skips it if the
        // save fails.
        return step1.andThen(step2)
    }
}
