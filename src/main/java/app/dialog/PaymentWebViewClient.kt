/*
 * Logs each page start in the WebView and has the fragment's cookie sync inject cookies for the
 * started URL.
 */
package app.dialog

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.Logger

class PaymentWebViewClient(
    private val fragment: TermsFragment,
    private val webView: WebView
) : WebViewClient() {

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        Logger.logDebug("onPageStarted: $url")
        url ?: return
        // Injects into the WebView given at construction, not the callback's parameter, and
        // depends on cookieManager already being injected by the fragment.
        fragment.cookieManager.injectCookie(this.webView, url)
    }

}
