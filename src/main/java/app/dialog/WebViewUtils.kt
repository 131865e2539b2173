/*
 * markLoadingStarted acts as a 500 ms gate: the first call sets the shared flag and returns false,
 * and calls in the next 500 ms return true until the posted reset runs.
 */
package app.dialog

import android.os.Handler
import android.webkit.WebView
import androidx.databinding.ObservableMap

fun markLoadingStarted() = synchronized(lock) {
    if (loading) {
        true
    } else {
        loading = true
        Handler().postDelayed({ reset() }, 500L)
        false
    }
}

private fun reset() {
    synchronized(lock) {
        loading = false
    }
}

private var loading = false

/** Guards [loading]; a Boolean cannot be locked on. */
private val lock = Any()

/**
 * Does nothing for a null or empty url, and sends an empty header map when m is null.
 */
fun WebView.loadUrl(url: String?, m: ObservableMap<String, String>?) {
    if (!url.isNullOrEmpty()) {
        this.loadUrl(url, m ?: LinkedHashMap<String, String>())
    }
}
