/*
 * Calls a named JavaScript function in a WebView, passing the method names serialized as JSON.
 */
package app.common

import android.webkit.WebView
import app.account4.AccountPreferences
import app.log.Logger
import app.webview.ApiMethodNames
import com.google.gson.Gson

class WebCallbackBridge(
    val gson: Gson,
    val accountPreferences: AccountPreferences
) {

    fun evaluateCallback(webView: WebView, callback: String, methodNames: ApiMethodNames) {
        // For example, callback onReady becomes javascript:onReady({...}); the empty block
        // discards the script's result.
        val callBackName = "javascript:$callback(${gson.toJson(methodNames)})"
        Logger.logVerbose("callback to webview...: $callBackName")
        webView.evaluateJavascript(callBackName) { }
    }
}
