/*
 * Callback contract reporting whether a request code and Uri were matched.
 */
package app.common

import android.net.Uri

interface UriListener {
    fun onUriMatch(requestCode: Int, uri: Uri): Boolean
}
