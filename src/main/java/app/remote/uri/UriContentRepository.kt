/*
 * Implements UriContentApi by turning the Uri into its string form and passing it straight to the
 * Retrofit service of UriRemoteSource.
 */
package app.remote.uri

import android.net.Uri
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Single

class UriContentRepository(
    private val remote: UriRemoteSource
) : UriContentApi {

    override fun fetchContent(uri: Uri): Single<SPAResponseT<String>> {
        return remote.api.fetchUriContent(uri.toString())
    }

}
