/*
 * Casts each item to Boolean, which throws for anything else, and on true pushes ConfigHolder into
 * the view model's accountChangedSubject.
 */
package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import app.common.ConfigHolder

class LoginSuccessHandler(
    private val viewModel: NewWebLoginViewModel,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val isSuccess = p1 as Boolean
        if (isSuccess) {
            viewModel.accountChangedSubject.onNext(ConfigHolder)
        }
    }
}
