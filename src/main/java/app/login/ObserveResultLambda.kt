/*
 * Ignores the ConfigHolder it receives and resets local payment data, passing LogResetErrorLambda
 * to g and the view model's disposables to b.
 */
package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import ep.b
import ep.g

class ObserveResultLambda(
    val viewModel: NewWebLoginViewModel
) : cq.j_2(1), kotlin.jvm.functions.Function1<app.common.ConfigHolder, Unit> {
    override fun invoke(p1: app.common.ConfigHolder) {
        val viewModel = viewModel
        viewModel.paymentDataManager.resetLocalPaymentData()
            .g(LogResetErrorLambda)
            .b(viewModel.disposables)
    }
}
