// Stand-in for androidx.media3.datasource.HttpDataSource (androidx.media3:media3-datasource, not served):
// only the nested exception type, which the app subclasses so that playback error handling catching it
// also receives the app's own error.
package androidx.media3.datasource

import java.io.IOException

interface HttpDataSource {
    /** Thrown when an HTTP request of a data source fails. */
    open class HttpDataSourceException : IOException()
}
