/*
 * Forwards a WebView's page start, page finish and URL-loading events to a WebViewCallback,
 * logging each at verbose level first. Each override calls the base WebViewClient method before it
 * delegates.
 */
package app.webview2

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.log.Logger

class BridgeWebViewClient(
  val delegate: WebViewCallback,
) : WebViewClient() {

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    Logger.logVerbose("onPageFinished: $url")
    delegate.onPageFinished(url)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    Logger.logVerbose("onPageStarted: $url")
    delegate.onPageStarted(url)
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?
  ): Boolean {
    super.shouldOverrideUrlLoading(view, request)

    Logger.logVerbose(
      "shouldOverrideUrlLoading: from: ${view?.url?.toUri()}, " +
          "to: ${request?.url}, request: $request")

    val from = view?.url?.toUri()
    // The result of the earlier super call is discarded, so the delegate's answer alone decides:
    // true stops the WebView from loading the URL and false lets it proceed. A null request passes
    // a null Uri to the delegate.
    return delegate.shouldOverrideUri(request?.url)
  }
}
