package app.remote.uri

import android.net.Uri
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.core.Single
import localserver.AppServer

class UriContentRepository(
    private val remote: UriRemoteSource
) : UriContentApi {

    override fun fetchContent(uri: Uri): Single<SPAResponseT<String>> {
        // The Uri is passed as its string form, used as the full request address (on the local
        // server under app.server, like the other hosts).
        return remote.api.fetchUriContent(AppServer.url(uri.toString()))
    }

}
