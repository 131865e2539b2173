package app.message

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorCompletable
import app.api.handleApiErrorMaybe
import app.searchhistory.FlatMapFunction
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.message.entity.MessageResult
import com.quamenix.data.message.entity.UpdateDeviceHashBody
import com.quamenix.data.message.entity.UpdateDeviceInfoBody
import completable.Fetcher
import http.Body
import http.GET
import http.HttpQuery
import http.POST
import http.PUT
import http.Path
import response.ApiResult
import rx.Completable
import rx.LinkageRemoteSource
import single.FlatMapSingle

/**
 * Fills region and locale from the region config and always sends httpFailure as true on every
 * call.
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
            @HttpQuery("httpFailure") httpFailure: Boolean
        ): Completable

        /// デバイスの情報を更新します。
        @POST("{region}/api/native-app/v5/{locale}/messages/devices/token")
        fun updateDeviceToken(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @Body body: UpdateDeviceInfoBody,
            @HttpQuery("httpFailure") httpFailure: Boolean
        ): Completable

        /// メッセージを取得します。
        @GET("{region}/api/native-app/v5/{locale}/messages")
        fun fetchMessages(
            @Path("region") region: String,
            @Path("locale") locale: String,
            @HttpQuery("sinceMessageId") sinceMessageId: String?,
            @HttpQuery("sinceTimestamp") sinceTimestamp: Int?,
            @HttpQuery("limit") limit: Int?,
            @HttpQuery("httpFailure") httpFailure: Boolean,
            @HttpQuery("deliverySegmentId") deliverySegmentId: Int?
        ): LinkageRemoteSource<ApiResult<SPAResponseT<MessageResult>>>
    }

    /// サーバーに端末が保有しているメッセージIDのハッシュ値を通知します。
    override fun updateDeviceHash(channelUid: String, deviceHash: String): Fetcher =
        api.updateDeviceHash(
            apiParameter.regionCode,
            apiParameter.locale,
            UpdateDeviceHashBody(deviceHash, channelUid),
            true
        ).handleApiErrorCompletable(handler)

    /// メッセージを取得します。
    override fun fetchMessages(
        sinceMessageId: String?,
        sinceTimestamp: Int?,
        limit: Int?,
        deliverySegmentId: Int?
    ): FlatMapSingle = FlatMapSingle(
        api.fetchMessages(
            apiParameter.regionCode,
            apiParameter.locale,
            sinceMessageId,
            sinceTimestamp,
            limit,
            true,
            deliverySegmentId
        ).handleApiErrorMaybe(handler),
        FlatMapFunction(MessageMapper(this), 2)
    )

    /// デバイスの情報を更新します。
    override fun updateDeviceInfo(deviceHash: String, deviceName: String, deviceToken: String): Fetcher =
        api.updateDeviceToken(
            apiParameter.regionCode,
            apiParameter.locale,
            UpdateDeviceInfoBody(deviceHash, deviceName, deviceToken),
            true
        ).handleApiErrorCompletable(handler)
}
