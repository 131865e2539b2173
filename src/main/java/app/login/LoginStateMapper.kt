/*
 * Ignores its ConfigHolder input and returns the view model's login use case result, converted
 * with toSingle and typed as Any.
 */
package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import app.common.ConfigHolder

class LoginStateMapper(
    private val viewModel: NewWebLoginViewModel,
) : (ConfigHolder) -> Any {
    override fun invoke(p1: ConfigHolder): Any {
        return viewModel.loginUseCase.execute().toSingle() as Any
    }
}
