/*
 * Backs WebCookieSync with Android's CookieManager. Clearing and setting return lazy Completables
 * that hand the work to DeferredCookieAction or ProductSyncTask, so it runs only on subscription
 * and again on each new subscription. injectCookie instead acts at once, adding a region-scoped
 * cookie only for some environment values.
 */
package app.cookie

import android.webkit.CookieManager
import android.webkit.WebView
import app.account4.EnvironmentPreferences
import app.account4.RegionPreferences
import io.reactivex.rxjava3.core.Completable

class WebCookieStore(
    val cookieManager: CookieManager,
    val regionPreferences: RegionPreferences,
    val environmentPreferences: EnvironmentPreferences
) : WebCookieSync {
    // Variant 2 builds a completable that runs the given action
    override fun clearCookies(): Completable = Completable.fromAction(
        DeferredCookieAction(this, 0)
    )

    /**
     * The task runs on every subscription, not when this method is called.
     */
    override fun setCookie(
        url: String,
        value: String
    ): Completable = Completable.fromAction(
        ProductSyncTask(0, this, url, value)
    )

    override fun setCookies(
        urls: List<String?>,
        values: List<String>
    ): Completable = Completable.fromAction(
        ProductSyncTask(values, this, urls, 1)
    )

    override fun injectCookie(
        webView: WebView,
        url: String
    ) {
        val env = environmentPreferences.get()
        // Any environment value other than exactly "3" or "1" returns here, before any cookie is
        // touched.
        if (!(env == "3" || env == "1")) return
        if (!cookieManager.acceptCookie()) {
            cookieManager.setAcceptCookie(true)
        }
        val region = regionPreferences.get()
        // The stored region becomes the cookie path: a region of "en" gives "path=/en".
        // SameSite=None needs Secure, so the cookie is only sent over HTTPS.
        cookieManager.setCookie(
            url,
            "marty_flag=canary; path=/$region; SameSite=None; Secure"
        )
        // Third-party acceptance is set per WebView, so each new WebView passed in is switched on
        // separately.
        if (!cookieManager.acceptThirdPartyCookies(webView)) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
    }
}
