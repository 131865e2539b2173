/*
 * Writes the text form of the received Uri into the view model's loginUri each time it is invoked.
 */
package app.login

import android.net.Uri
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

class EmitUriAltLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Uri, Unit> {
    override fun invoke(p1: Uri) {
        viewModel.loginUri.set(p1.toString())
    }
}
