package app.message

import com.quamenix.data.message.entity.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/// メッセージのRepositoryです。
interface MessageRepository2 {

    /// サーバーに端末が保有しているメッセージIDのハッシュ値を通知します。
    fun updateDeviceHash(channelUid: String, deviceHash: String): Completable

    /// メッセージを取得します。
    fun fetchMessages(
        sinceMessageId: String?,
        sinceTimestamp: Int?,
        limit: Int?,
        deliverySegmentId: Int?
    ): Single<Message>

    /// デバイスの情報を更新します。
    fun updateDeviceInfo(deviceHash: String, deviceName: String, deviceToken: String): Completable
}
