/*
 * Fetches the body of an arbitrary URI as a string response, asynchronously.
 */
package app.remote.uri

import android.net.Uri
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Single

interface UriContentApi {

    fun fetchContent(uri: Uri): Single<SPAResponseT<String>>

}
