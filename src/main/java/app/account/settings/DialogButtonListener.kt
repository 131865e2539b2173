package app.account.settings

import android.view.View
import extensions.disposeBy
import so.e_2
import to.i_2

class DialogButtonListener(
    private val fragment: WithdrawDialogFragment,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Code 0 only dismisses; any other code logs out.
        when (code) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                val viewModel = fragment.viewModel
                val completable: mo.b_2 = i_2(
                    viewModel.paymentDataManager.logout()
                        .l(viewModel.subscribeOnScheduler)
                        .i(viewModel.observeOnScheduler)
                )
                // The use case logout runs only after the payment logout completes.
                val observer = e_2 { viewModel.useCase.logout() }
                completable.b(observer)
                // Tied to the view model's disposables, so the work outlives the dismissed dialog.
                observer.disposeBy(viewModel.disposables)
                fragment.dismiss()
            }
        }
    }
}
