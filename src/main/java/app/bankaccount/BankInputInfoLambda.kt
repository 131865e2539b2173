package app.bankaccount

import adapter.FunctionBridge
import kotlin.jvm.internal.Lambda
import payment.BankListMapper

class BankInputInfoLambda(private val viewModel: BankAccountViewModel2) : Lambda<Any?>(1), (String) -> Any? {
    /**
     * Reads the bank code when invoked, so the mapper uses the code current at that point in the
     * chain.
     */
    override fun invoke(token: String): Any? {
        val manager = viewModel.manager
        val bankCode = viewModel.bankCode

        return yo.i_2(
            manager.cspHelper.registerCard(token),
            FunctionBridge(BankListMapper(manager, bankCode), 11)
        )
    }
}
