/*
 * Registers the given Uri with the view model, using a new QueryMapCallback bound to that same
 * view model.
 */
package app.login

import android.net.Uri
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

class HandleUriLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Uri, Unit> {
    override fun invoke(p1: Uri) {
        val queryMapCallback = QueryMapCallback(viewModel)
        viewModel.addUriListener(p1, queryMapCallback)
    }
}
