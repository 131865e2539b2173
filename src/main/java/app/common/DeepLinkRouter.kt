package app.common

import android.net.Uri

/**
 * Looks up the [ScreenId] a link maps to and hands it with the link to [listener].
 * The result is the listener's: whether the link was handled.
 */
class DeepLinkRouter(private val listener: UriListener) {

    fun route(uri: Uri): Boolean = listener.onUriMatch(getMatchCode(uri), uri)

    companion object {
        /** The [ScreenId.id] of [uri], or UriMatcher.NO_MATCH. */
        @JvmStatic
        fun getMatchCode(uri: Uri): Int = DeepLinkMatcher.matchScreenId(uri)

        @JvmStatic
        fun match(uri: Uri): Int = getMatchCode(uri)

        @JvmStatic
        fun appMatcher(listener: UriListener): DeepLinkRouter = DeepLinkRouter(listener)
    }
}
