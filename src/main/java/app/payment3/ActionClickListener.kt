/*
 * Runs one action on the owner's view model when a view is clicked. The action is chosen by the
 * fixed kind passed at construction, and the clicked view is never read. Kinds 1–3 need the
 * owner's account and do nothing when it is null.
 */
package app.payment3

import android.view.View
import app.dormetor.DefaultHolder
import app.dialog.markLoadingStarted

class ActionClickListener(
    val owner: CardOptionAdapter,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 1 and 3 behave the same, and so do 4 and 7. Kind 6 and every kind outside 0..7
        // select CREDITCARD.
        when (kind) {
            0 -> {
                owner.viewModel.setUseBalancePoint(false)
            }

            1 -> {
                owner.account?.let { account ->
                    owner.viewModel.kickstarter(account)
                }
            }

            2 -> {
                owner.account?.let { account ->
                    val viewModel = owner.viewModel
                    // The loading signal and processAccount run only when markLoadingStarted()
                    // returns false, and loadingSubject is fed before processing starts.
                    if (!markLoadingStarted()) {
                        viewModel.loadingSubject.onNext(DefaultHolder.instance)
                        viewModel.processAccount(account)
                    }
                }
            }

            3 -> {
                owner.account?.let { account ->
                    owner.viewModel.kickstarter(account)
                }
            }

            4 -> {
                owner.viewModel.selectPaymentMethod(PaymentMethod2.BANK)
            }

            5 -> {
                owner.viewModel.selectPaymentMethod(PaymentMethod2.DPAY)
            }

            6 -> {
                owner.viewModel.selectPaymentMethod(PaymentMethod2.CREDITCARD)
            }

            7 -> {
                owner.viewModel.selectPaymentMethod(PaymentMethod2.BANK)
            }

            else -> {
                owner.viewModel.selectPaymentMethod(PaymentMethod2.CREDITCARD)
            }
        }
    }
}
