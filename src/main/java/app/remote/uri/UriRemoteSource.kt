/*
 * Wraps a Retrofit service whose GET takes the whole target URL on each call; Retrofit resolves a
 * relative value against the configured base URL.
 */
package app.remote.uri

import retrofit2.http.GET
import retrofit2.http.Url
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Single

class UriRemoteSource(
    val api: UriContentService
) {

    interface UriContentService {

        @GET
        fun fetchUriContent(@Url baseUri: String): Single<SPAResponseT<String>>

    }

}
