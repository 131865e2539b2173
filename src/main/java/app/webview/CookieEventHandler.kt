/*
 * Republishes each string pair as a new Pair on the view model's cookieEvent.
 */
package app.webview

import kotlin.Pair

class CookieEventHandler(private val viewModel: WebViewModel) : Function1<Pair<String, String>, Unit> {

    override fun invoke(pair: Pair<String, String>) {
        viewModel.cookieEvent.onNext(Pair(pair.first, pair.second))
    }
}
