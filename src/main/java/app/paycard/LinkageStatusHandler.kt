/*
 * Reacts to a new linkage flag by comparing it with the previous value in isSecureModeEnabled,
 * then storing the new value. A change from true to false resets the stored payment state, and a
 * change from false to true refetches payment accounts. On the first call there is no previous
 * value, so neither branch runs and only the holder is created.
 */
package app.paycard

import androidx.databinding.ObservableBoolean
import app.payment2.ProvisionState
import io.reactivex.rxjava3.kotlin.addTo

internal class LinkageStatusHandler(private val viewModel: PaymentCardViewModel) :
        (Boolean) -> Unit {
    override fun invoke(param: Boolean) {
        // Skipped when isSecureModeEnabled is null, so the first value never counts as a change.
        viewModel.isSecureModeEnabled?.run {
            if (get() && !param) {
                // Linkage was released: reset the stored payment state
                with(viewModel.paymentDataManager) {
                    // Each write is subscribed and added to the view model's disposables, so it
                    // stops when they are cleared.
                    setOnboardingCompleted(false)
                    putSmsAuthCompleted(false)
                            .subscribe()
                            .addTo(viewModel.disposables)
                    moveToPayStatus(ProvisionState.UNREGISTERED)
                            .subscribe()
                            .addTo(viewModel.disposables)
                    setDefaultCard("", true)
                            .subscribe()
                            .addTo(viewModel.disposables)
                }
            } else if (!get() && param) {
                viewModel.fetchPaymentAccounts()
            }
        }
        // Runs after the comparison above, because that check needs the old value.
        if (viewModel.isSecureModeEnabled == null) {
            viewModel.isSecureModeEnabled = ObservableBoolean(param)
        } else {
            viewModel.isSecureModeEnabled?.set(param)
        }
    }
}
