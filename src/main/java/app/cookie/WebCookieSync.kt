package app.cookie

import android.webkit.WebView
import completables.ActionCompletable

/**
 * Every method but injectCookie returns an ActionCompletable, leaving the caller to decide when
 * the work runs.
 */
interface WebCookieSync {

    /**
     * Sets the given cookie values for the given urls.
     */
    fun setCookies(values: List<String?>, urls: List<String>): ActionCompletable

    /**
     * Sets a cookie for a specific url.
     */
    fun setCookie(value: String, url: String): ActionCompletable

    /**
     * Clears all the cookies for the app.
     */
    fun clearCookies(): ActionCompletable

    /**
     * Injects a cookie for the url into a webView.
     */
    fun injectCookie(webView: WebView, url: String)
}
