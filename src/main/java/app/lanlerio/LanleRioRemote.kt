package app.lanlerio

import app.api.ApiErrorHandler
import app.api.RegionConfig
import au.f_2
import au.s
import au.t_2
import com.quamenix.data.iq.entity.LanleRio
import mo.q_2
import xt.d_2

/**
 * Holds the API, region settings and error handler that LanleRioRepository uses to build requests.
 */
class LanleRioRemote(
    val api: LanleRioApi,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {

    interface LanleRioApi {

        /**
         * Path with no language segment, used for regions other than kr and us when the brand is
         * not gu.
         */
        @f_2("{region}/api/iq-chatbot/iq/admin/lanleRioResponse")
        fun getLanleRio(
            @s("region") region: String,
            @t_2("country") country: String,
            @t_2("page") page: String,
            @t_2("appType") apType: String,
            @t_2("brand") brand: String,
            @t_2("category") category: String?,
            @t_2("subCategory") subCategory: String?,
            @t_2("productId") productId: String?,
            @t_2("gender") gender: String?,
            @t_2("randomPattern") randomPattern: Boolean?
        ): q_2<d_2<LanleRio>>

        /**
         * languageCode takes the locale from RegionConfig. It is used for the gu brand and for kr.
         */
        @f_2("{region}/api/iq-chatbot/{languageCode}/iq/admin/lanleRioResponse")
        fun getLanleRioForLanguage(
            @s("region") region: String,
            @s("languageCode") languageCode: String?,
            @t_2("country") country: String,
            @t_2("page") page: String,
            @t_2("appType") apType: String,
            @t_2("brand") brand: String,
            @t_2("category") category: String?,
            @t_2("subCategory") subCategory: String?,
            @t_2("productId") productId: String?,
            @t_2("gender") gender: String?,
            @t_2("randomPattern") randomPattern: Boolean?
        ): q_2<d_2<LanleRio>>

        /**
         * Language segment fixed to "en". Only the us region with a non-gu brand uses this.
         */
        @f_2("{region}/api/iq-chatbot/en/iq/admin/lanleRioResponse")
        fun getLanleRioEnglish(
            @s("region") region: String,
            @t_2("country") country: String,
            @t_2("page") page: String,
            @t_2("appType") apType: String,
            @t_2("brand") brand: String,
            @t_2("category") category: String?,
            @t_2("subCategory") subCategory: String?,
            @t_2("productId") productId: String?,
            @t_2("gender") gender: String?,
            @t_2("randomPattern") randomPattern: Boolean?
        ): q_2<d_2<LanleRio>>
    }
}
