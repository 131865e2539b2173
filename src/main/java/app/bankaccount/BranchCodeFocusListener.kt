/*
 * When the watched view gains focus, emits a clear-error event and a navigation event carrying the
 * current deposit type, or NONE when unset; losing focus does nothing.
 */
package app.bankaccount

import android.view.View
import app.dormetor.DefaultHolder

internal class BranchCodeFocusListener(
    private val fragment: BankInputFormFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.apply {
                errorSubject.onNext(DefaultHolder.instance)
                navigateSubject.onNext(depositType.get() ?: DepositType.NONE)
            }
        }
    }
}
