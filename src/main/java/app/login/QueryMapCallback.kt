/*
 * On each redirect, ignores the Uri and hands the view model's redirectKey and the query map to
 * its login use case.
 */
package app.login

import android.net.Uri
import app.webview.WebViewModel
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

class QueryMapCallback(val viewModel: NewWebLoginViewModel) : WebViewModel.UriListener {
    override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
        viewModel.loginUseCase.login(viewModel.redirectKey, queryMap as LinkedHashMap<String, String>)
    }
}
