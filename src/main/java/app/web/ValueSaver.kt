/*
 * Saves a non-empty string from the WebView under key through webBrowserUseCase and in
 * WebFragment2.localStorageItems; null, empty and the literal string "null" are ignored.
 */
package app.web

import android.webkit.ValueCallback

/**
 * ValueCallback<String?>
 * 用于Web端HTML5功能，Android缓存存储
 */
class ValueSaver(private val owner: WebFragment2, private val key: String) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // 网页端可能返回字符串 "null"，忽略该值
        if (value == "null") {
            return
        }
        
        if (!value.isNullOrEmpty()) {
            owner.webViewModel.webBrowserUseCase.saveValue(key, value)
            WebFragment2.localStorageItems[key] = value
        }
        
    }
}
