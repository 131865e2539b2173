/*
 * On a redirect, subscribes a LoginCompleteHandler to the login use case's messages. It then logs
 * in toward destinationUrl with the redirect's query parameters, and the subscription is kept in
 * the view model's disposables.
 */
package app.webview

import android.net.Uri
import java.util.LinkedHashMap
import io.reactivex.rxjava3.kotlin.addTo

class QueryMapUriListener(private val viewModel: WebViewModel) : WebViewModel.UriListener {

    override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
        viewModel.apply {
            useCase.observeMessages()
                    .subscribe(LoginCompleteHandler(this@QueryMapUriListener.viewModel)::invoke)
                    .addTo(disposables)

            // The unchecked cast only relabels the map, so null values stay in it.
            @Suppress("UNCHECKED_CAST")
            useCase.login(destinationUrl, queryMap as LinkedHashMap<String, String>)
        }
    }
}
