/*
 * Checks for and adds a userId query parameter on Android Uris. Adding rebuilds the Uri through
 * OkHttp's HttpUrl from scheme, host, path and the new encoded query.
 */
package app.uri

import android.net.Uri
import okhttp3.HttpUrl

object UriUtils {

    // Returns true when the query does not carry this user id yet; false for a null uri.
    @JvmStatic
    fun hasUserId(uri: Uri?, userId: String?): Boolean {
        if (uri == null) return false
        val param = if (uri.query != null) uri.query else ""
        val userIdParam = String.format("userId=%s", userId)
        // A match must start the query or follow "&", so "otheruserId=7" is not counted as
        // "userId=7".
        return !(param!!.startsWith(userIdParam) || param.contains("&" + userIdParam))
    }


    @JvmStatic
    fun addUserId(uri: Uri, userId: String?): Uri {
        var query = if (uri.encodedQuery != null) uri.encodedQuery else ""
        val userIdParam = String.format("userId=%s", userId)
        // Any existing userId, even with another value, blocks the insert; otherwise the pair goes
        // first, so "a=1" becomes "userId=7&a=1".
        if (!query!!.contains("userId=")) query = "$userIdParam&$query"

        return Uri.parse(
            HttpUrl.Builder()
                .scheme(uri.scheme!!)
                .host(uri.host!!)
                .encodedPath(uri.path!!)
                .encodedQuery(query)
                .build()
                .toUri()
                .toString()
        )
    }

}
