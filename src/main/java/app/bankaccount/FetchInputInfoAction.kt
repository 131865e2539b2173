/*
 * Wraps fetchInputInformation as a no-argument callback for one view model.
 */
package app.bankaccount

import kotlin.jvm.internal.Lambda

class FetchInputInfoAction(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.fetchInputInformation()
    }
}
