/*
 * Remote source for three device-auth endpoints. Each method builds a request body from hashes,
 * fills the locale and region path parts from RegionConfig, and passes the Retrofit call through
 * the shared error-handling helpers. getAccessToken additionally maps the response into Devices.
 */
package account.devices

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import app.log.Logger
import com.quamenix.data.devices.entity.ChannelUidMigrationBody
import com.quamenix.data.devices.entity.GetAccessTokenBody
import com.quamenix.data.devices.entity.UpdateLoginHashBody
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

class DeviceAuthRepository(

        val api: DeviceAuthApi,
        val apiParameter: RegionConfig,
        val handler: ApiErrorHandler) : DevicesRemoteSource {

    override fun getAccessToken(deviceHash: String, loginHash: String): Single<Devices> {
        Logger.setTag("EU::Account")
        Logger.logDebug("POST devices/auth")
        // Retrofit fills {region} and {locale} from RegionConfig; e.g. region "us" and locale "en"
        // resolve to us/api/native-app/v5/en/devices/auth against the base URL.
        val observable = api.getAccessToken(apiParameter.getLocale(), apiParameter.getRegionCode(), GetAccessTokenBody(deviceHash, loginHash))
        // The mapper throws when the response result is null; inside flatMap, RxJava delivers that
        // as an error instead of a Devices value.
        return handleApiErrorMaybe(observable, handler).flatMap(DevicesResponseMapper.instance::invoke)
    }

    override fun migrateChannelUid(deviceHash: String, loginHash: String, channelUID: String): Completable {
        val requestBody = ChannelUidMigrationBody(deviceHash, loginHash, channelUID)
        // The API method returns a Completable directly, so no response body is read; success only
        // signals that the request completed.
        val observable = api.migrateChannelUid(apiParameter.getLocale(), apiParameter.getRegionCode(), requestBody)
        return handleApiErrorCompletable(observable, handler)
    }

    override fun updateLoginHash(deviceHash: String, loginHash: String, oldLoginHash: String): Completable {
        val requestBody = UpdateLoginHashBody(deviceHash, loginHash, oldLoginHash)
        // Same path as getAccessToken but sent as PUT, carrying the old and new login hashes with
        // the device hash.
        return handleApiErrorCompletable(api.updateLoginHash(apiParameter.getLocale(), apiParameter.getRegionCode(), requestBody), handler)
    }

    interface DeviceAuthApi {
        @POST("{region}/api/native-app/v5/{locale}/devices/auth")
        fun getAccessToken(@Path("locale") locale: String, @Path("region") region: String, @Body getAccessTokenBody: GetAccessTokenBody): Single<Result<SPAResponseT<DevicesAuthResult>>>

        @POST("{region}/api/native-app/v5/{locale}/devices/channeluid")
        fun migrateChannelUid(@Path("locale") locale: String, @Path("region") region: String, @Body channelUIDMigrationBody: ChannelUidMigrationBody): Completable

        @PUT("{region}/api/native-app/v5/{locale}/devices/auth")
        fun updateLoginHash(@Path("locale") locale: String,
                            @Path("region") region: String,
                            @Body updateLoginHashBody: UpdateLoginHashBody): Completable
    }
}
