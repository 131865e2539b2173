package app.message

import completable.Fetcher
import single.FlatMapSingle

/// メッセージのRepositoryです。
interface MessageRepository2 {

    /// サーバーに端末が保有しているメッセージIDのハッシュ値を通知します。
    fun updateDeviceHash(channelUid: String, deviceHash: String): Fetcher

    /// メッセージを取得します。
    fun fetchMessages(
        sinceMessageId: String?,
        sinceTimestamp: Int?,
        limit: Int?,
        deliverySegmentId: Int?
    ): FlatMapSingle

    /// デバイスの情報を更新します。
    fun updateDeviceInfo(deviceHash: String, deviceName: String, deviceToken: String): Fetcher
}
