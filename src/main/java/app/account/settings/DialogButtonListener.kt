/*
 * Handles the withdraw dialog's two buttons by code. Code 0 only dismisses the dialog. Any other
 * code resets the payment state on the view model's schedulers, then logs out through the use
 * case, and ties the subscription to the view model's disposables.
 */
package app.account.settings

import android.view.View
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo

class DialogButtonListener(
    private val fragment: WithdrawDialogFragment,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                val viewModel = fragment.viewModel
                val completable: Completable = viewModel.paymentDataManager.resetPaymentState()
                        .subscribeOn(viewModel.subscribeOnScheduler)
                        .observeOn(viewModel.observeOnScheduler)
                // The use case logout runs after the payment logout finishes, whether or not it succeeds.
                val observer = completable.subscribe({ viewModel.useCase.logout() }, { viewModel.useCase.logout() })
                observer.addTo(viewModel.disposables)
                // The dialog closes at once, without waiting for the reset to finish.
                fragment.dismiss()
            }
        }
    }
}
