package app.webview

import android.net.Uri
import java.util.LinkedHashMap
import app.login.SwitchConsumer

class QueryMapUriListener(private val viewModel: WebViewModel) : WebViewModel.UriListener {

    override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
        viewModel.apply {
            // The message subscription is disposed with the view model; tracking below runs right
            // away and does not wait for it.
            useCase.observeMessages()
                    .m(SwitchConsumer(LoginCompleteHandler(this@QueryMapUriListener.viewModel), 18), qo.a_2.e, qo.a_2.c)
                    .apply { ep.a_2.b(this, autoDispose) }

            useCase.trackEvent(destinationUrl, queryMap)
        }
    }
}
