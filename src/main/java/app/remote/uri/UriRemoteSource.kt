package app.remote.uri

import au.f_2
import au.y_2
import com.quamenix.data.common.entity.SPAResponseT
import mo.q_2

class UriRemoteSource(
    val api: UriContentService
) {

    /**
     * The address comes from the caller rather than from a fixed path.
     */
    interface UriContentService {

        @f_2
        fun fetchUriContent(@y_2 baseUri: String): q_2<SPAResponseT<String>>

    }

}
