/*
 * Registers the given Uri with the view model together with a new EmptyQueryCallback, whose
 * redirect handler does nothing.
 */
package app.login

import android.net.Uri
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

class HandleUriEmptyLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Uri, Unit> {
    override fun invoke(p1: Uri) {
        val callback = EmptyQueryCallback()
        viewModel.addUriListener(p1, callback)
    }
}
