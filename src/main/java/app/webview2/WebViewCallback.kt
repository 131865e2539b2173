/*
 * Receives page start, page finish and URL-loading decisions forwarded by BridgeWebViewClient.
 */
package app.webview2

import android.net.Uri

interface WebViewCallback {
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun shouldOverrideUri(uri: Uri?): Boolean
}
