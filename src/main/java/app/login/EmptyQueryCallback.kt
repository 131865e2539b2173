/*
 * Redirect listener whose handler does nothing with the Uri or query map.
 */
package app.login

import android.net.Uri
import app.webview.WebViewModel

class EmptyQueryCallback : WebViewModel.UriListener {
    override fun onRedirect(uri: Uri?, queryMap: LinkedHashMap<String, String?>) {
    }
}
