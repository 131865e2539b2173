package app.cookie

import android.webkit.WebView
import io.reactivex.rxjava3.core.Completable

/**
 * Every method but injectCookie returns a Completable, leaving the caller to decide when
 * the work runs.
 */
interface WebCookieSync {

    /**
     * Sets the given cookie values for the given urls.
     */
    fun setCookies(values: List<String?>, urls: List<String>): Completable

    /**
     * Sets a cookie for a specific url.
     */
    fun setCookie(value: String, url: String): Completable

    /**
     * Clears all the cookies for the app.
     */
    fun clearCookies(): Completable

    /**
     * Injects a cookie for the url into a webView.
     */
    fun injectCookie(webView: WebView, url: String)
}
