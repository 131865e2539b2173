/*
 * Implements MessageRepository2 over a Retrofit interface. Each call takes the region and locale
 * path segments from RegionConfig, sends httpFailure=true as a query parameter and passes the
 * response to the ApiErrorHandler helpers. fetchMessages then maps the handled response through
 * MessageMapper into a Message. With region "jp" and locale "ja", fetching messages requests
 * jp/api/native-app/v5/ja/messages relative to the Retrofit base URL.
 */
package app.message

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.message.entity.MessageResult
import com.quamenix.data.message.entity.UpdateDeviceHashBody
import com.quamenix.data.message.entity.UpdateDeviceInfoBody
import com.quamenix.data.message.entity.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * updateDeviceHash sends a PUT to devices/hash with UpdateDeviceHashBody(deviceHash, channelUid),
 * and updateDeviceInfo sends a POST to devices/token with the hash, name and token. fetchMessages
 * passes sinceMessageId, sinceTimestamp, limit and deliverySegmentId through as nullable query
 * parameters; Retrofit leaves null query values out of the URL, so a call with all four null sends
 * only httpFailure. Each fetch builds a new MessageMapper for the flatMap step.
 */
class MessageRepositoryImpl(
    private val api: MessageApi,
    private val apiParameter: RegionConfig,
    private val handler: ApiErrorHandler
) : MessageRepository2 {

    /// メッセージ取得、更新のAPIです。
    interface MessageApi {

        /// サーバーに端末が保有しているメッセージIDのハッシュ値を通知します。
        @PUT("{region}/api/native-app/v5/{locale}/messages/devices/hash")
        fun updateDeviceHash(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body body: UpdateDeviceHashBody,
            @Query("httpFailure") httpFailure: Boolean
        ): Completable

        /// デバイスの情報を更新します。
        @POST("{region}/api/native-app/v5/{locale}/messages/devices/token")
        fun updateDeviceToken(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body body: UpdateDeviceInfoBody,
            @Query("httpFailure") httpFailure: Boolean
        ): Completable

        /// メッセージを取得します。
        @GET("{region}/api/native-app/v5/{locale}/messages")
        fun fetchMessages(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Query("sinceMessageId") sinceMessageId: String?,
            @Query("sinceTimestamp") sinceTimestamp: Int?,
            @Query("limit") limit: Int?,
            @Query("httpFailure") httpFailure: Boolean,
            @Query("deliverySegmentId") deliverySegmentId: Int?
        ): Single<Result<SPAResponseT<MessageResult>>>
    }

    /// サーバーに端末が保有しているメッセージIDのハッシュ値を通知します。
    override fun updateDeviceHash(channelUid: String, deviceHash: String): Completable =
        api.updateDeviceHash(
            apiParameter.getRegionCode(),
            apiParameter.getLocale(),
            UpdateDeviceHashBody(deviceHash, channelUid),
            true
        ).handleApiErrorCompletable(handler)

    /// メッセージを取得します。
    override fun fetchMessages(
        sinceMessageId: String?,
        sinceTimestamp: Int?,
        limit: Int?,
        deliverySegmentId: Int?
    ): Single<Message> =
        api.fetchMessages(
            apiParameter.getRegionCode(),
            apiParameter.getLocale(),
            sinceMessageId,
            sinceTimestamp,
            limit,
            true,
            deliverySegmentId
        ).handleApiErrorMaybe(handler)
        .flatMap(MessageMapper(this)::invoke)

    /// デバイスの情報を更新します。
    override fun updateDeviceInfo(deviceHash: String, deviceName: String, deviceToken: String): Completable =
        api.updateDeviceToken(
            apiParameter.getRegionCode(),
            apiParameter.getLocale(),
            UpdateDeviceInfoBody(deviceHash, deviceName, deviceToken),
            true
        ).handleApiErrorCompletable(handler)
}
