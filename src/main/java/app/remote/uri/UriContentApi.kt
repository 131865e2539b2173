package app.remote.uri

import android.net.Uri
import com.quamenix.data.common.entity.SPAResponseT
import mo.q_2

interface UriContentApi {

    /**
     * Fetches the body at the given URI as a string wrapped in a response entity.
     */
    fun fetchContent(uri: Uri): q_2<SPAResponseT<String>>

}
