package account.devices

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import com.quamenix.data.devices.entity.ChannelUidMigrationBody
import com.quamenix.data.devices.entity.GetAccessTokenBody
import com.quamenix.data.devices.entity.UpdateLoginHashBody
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult

/**
 * Device auth calls against region- and locale-scoped paths; every response passes through the
 * shared ApiErrorHandler.
 */
class DeviceAuthRepository(

        val api: DeviceAuthApi,

        val apiParameter: RegionConfig,

        val handler: ApiErrorHandler) : DeviceAuthSource {

    override fun getAccessToken(deviceHash: String, loginHash: String): yo.i_2<SPAResponseT<DevicesAuthResult>, Devices> {
        bu.a_2.a.k("EU::Account")
        bu.a_2.a.a("POST devices/auth")

        val observable = api.getAccessToken(apiParameter.locale, apiParameter.regionCode, GetAccessTokenBody(deviceHash, loginHash))

        // Errors are handled first, then the mapper turns the response into Devices.
        return yo.i_2(handleApiErrorMaybe(observable, handler), DevicesResponseMapper.instance)
    }

    override fun migrateChannelUid(deviceHash: String, loginHash: String, channelUID: String): to.k_2 {
        val requestBody = ChannelUidMigrationBody(deviceHash, loginHash, channelUID)

        val observable = api.migrateChannelUid(apiParameter.locale, apiParameter.regionCode, requestBody)
        return handleApiErrorCompletable(observable, handler)
    }

    override fun updateLoginHash(deviceHash: String, loginHash: String, oldLoginHash: String): to.k_2 {
        val requestBody = UpdateLoginHashBody(deviceHash, loginHash, oldLoginHash)

        return handleApiErrorCompletable(api.updateLoginHash(apiParameter.locale, apiParameter.regionCode, requestBody), handler)
    }

    interface DeviceAuthApi {

        /**
         * The auth path is POSTed for a new token and PUT for a login-hash update.
         */
        @au.o_2("{region}/api/native-app/v5/{locale}/devices/auth")

        fun getAccessToken(@au.s("locale") locale: String, @au.s("region") region: String, @au.a_2 getAccessTokenBody: GetAccessTokenBody): mo.q_2<xt.d_2<SPAResponseT<DevicesAuthResult>>>

        @au.o_2("{region}/api/native-app/v5/{locale}/devices/channeluid")

        fun migrateChannelUid(@au.s("locale") locale: String, @au.s("region") region: String, @au.a_2 channelUIDMigrationBody: ChannelUidMigrationBody): mo.b_2

        @au.p_2("{region}/api/native-app/v5/{locale}/devices/auth")

        fun updateLoginHash(@au.s("locale") locale: String,

                @au.s("region") region: String,

                @au.a_2 updateLoginHashBody: UpdateLoginHashBody): mo.b_2
    }
}
