package app.flutter

import android.net.Uri

/**
 * flutterEngine is a global nullable slot. Anything reading it must handle null.
 */
object UrlQueryUtils {
    @JvmStatic
    var flutterEngine: io.flutter.embedding.engine.FlutterEngine? = null

    /**
     * The same, with the URL as the first argument, as the navigator calls it.
     */
    @JvmName("appendQueryParametersTo")
    fun appendQueryParameters(url: String, params: Map<String, Any?>): String = url.appendQueryParameters(params)

    @JvmStatic
    fun String.appendQueryParameters(
        params: Map<String, Any?>,
    ): String {

        val mutableParams = mutableMapOf<String, Any?>().apply { putAll(params) }

        val uri = Uri.parse(this)
        val existingParams = uri.queryParameterNames

        // Only add parameters from the original URL if the key doesn't already exist in the new params map
        for (param in existingParams) {
            // A key in params that maps to null still blocks the URL's own value, so the null
            // removes that key from the result.
            if (!mutableParams.containsKey(param)) {
                mutableParams[param] = uri.getQueryParameter(param)
            }
        }

        val uriBuilder = uri.buildUpon()
        if (mutableParams.isNotEmpty()) {
            // The query is cleared only when something will be rebuilt. If both maps are empty,
            // the URL is returned with its query unchanged.
            uriBuilder.clearQuery()
        }

        mutableParams.forEach { (key, value) ->
            value?.let {
                uriBuilder.appendQueryParameter(key, value.toString())
            }
        }

        return uriBuilder.build().toString()
    }
}
