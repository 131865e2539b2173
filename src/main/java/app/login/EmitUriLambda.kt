/*
 * Stores the string form of each Uri passed in into the view model's loginUri.
 */
package app.login

import android.net.Uri
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

class EmitUriLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Uri, Unit> {
    override fun invoke(p1: Uri) {
        viewModel.loginUri.set(p1.toString())
    }
}
