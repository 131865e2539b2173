/*
 * Connects remote message and device endpoints with local storage of read ids, and returns the
 * results as RxJava types. fetchLatestMessage zips the newest remote message with the stored host
 * value. It may push that value to the token subject, then publishes the converted message to a
 * replaying subject, which callers read through getLatestMessage. Device registration and channel
 * changes go through handleAuthErrorCompletable, whose retry lambda calls the same method again
 * with force left at its default of false.
 */
package app.message

import account.devices.DeviceNameProvider
import account.devices.DevicesDataManager
import app.account4.RxSettingsStore
import app.api.Converter
import app.api.handleAuthErrorCompletable
import com.quamenix.data.message.entity.Message
import com.quamenix.data.message.entity.MessageResult
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.FileNotFoundException
import java.io.FileReader

class DefaultMessageRepository<MessageT : Any>(
    private val messageMapper: Converter<MessageT, Message>,
    private val deviceNameProvider: DeviceNameProvider,
    private val devicesDataManager: DevicesDataManager,
    internal val messageLocal: MessageIdStore,
    private val remote: MessageRepository2,
    private val newsLocal: NewsIdStore,
    private val commonPreferencesDataManager: RxSettingsStore
) : MessageRepository<MessageT> {
    /**
     * Replays its most recent message to each new subscriber, so a screen that subscribes after a
     * fetch still sees the result.
     */
    private val latestMessageSubject = BehaviorSubject.create<MessageT>()
    /**
     * Emits only to current subscribers and does not replay earlier values. It is returned as is,
     * so callers may also emit into it.
     */
    private val deviceTokenSubject = PublishSubject.create<String>()

    override fun getDeviceName(): String {
        return deviceNameProvider.getDeviceName()
    }

    /**
     * The ids are loaded when this method is called, not on subscription, and a null load becomes
     * an empty list.
     */
    override fun getReadMessageIds(): Single<List<String>> {
        return Single.just(
            messageLocal.loadIds()
                .orEmpty()
        )
    }

    /**
     * hide() stops callers from casting the result back to the subject and pushing values into it.
     */
    override fun getLatestMessage(): Observable<MessageT> =
        latestMessageSubject.hide()

    override fun registerDevice(
        deviceHash: String,
        deviceToken: String,
        force: Boolean
    ): Completable {
        val request = deviceNameProvider.getDeviceName()
            .let { deviceName ->
                remote.updateDeviceInfo(deviceHash, deviceName, deviceToken)
            }

        return request
            .handleAuthErrorCompletable(devicesDataManager, force) {
                // The retry passes no force argument, so it uses the interface default of false.
                registerDevice(deviceHash, deviceToken)
            }
    }

    override fun unsubscribeChannel(
        channelUid: String,
        deviceHash: String,
        force: Boolean
    ): Completable {
        val request = remote.updateDeviceHash(channelUid, deviceHash)

        return request
            .handleAuthErrorCompletable(devicesDataManager, force) {
                unsubscribeChannel(channelUid, deviceHash)
            }
    }

    override fun getDeviceTokenSubject(): PublishSubject<String> {
        return deviceTokenSubject
    }

    /**
     * Looks up the device hash first, then registers that hash with the given token.
     */
    override fun postMessage(deviceToken: String): Completable {
        return devicesDataManager.getUpdateDeviceHash()
            .flatMapCompletable {
                registerDevice(it, deviceToken)
            }
    }

    /**
     * The file is read and parsed at call time, not on subscription. A missing file, malformed
     * JSON or a JSON I/O error each yield an empty list.
     */
    override fun readLocalMessageIds(): Single<List<String>> {
        return try {
            val reader = FileReader(newsLocal.newsIdFile)
            reader.use {
                val stringListToken =
                    object : TypeToken<List<String>>() {}
                val result =
                    newsLocal.gson
                        .fromJson<List<String>>(
                            it,
                            stringListToken.type
                        )
                // Gson returns null for an empty document, and that case is also mapped to an
                // empty list.
                Single.just(result ?: emptyList())
            }
        } catch (e: JsonIOException) {
            Single.just(emptyList())
        } catch (e: JsonSyntaxException) {
            Single.just(emptyList())
        } catch (e: FileNotFoundException) {
            Single.just(emptyList())
        }
    }

    override fun fetchLatestMessage(force: Boolean): Completable {
        // Requests a single message, with the other query arguments null. On failure a placeholder
        // with empty fields is published first, so getLatestMessage observers still get a value
        // when the fetch errors.
        val latestMessage = remote.fetchMessages(null, null, 1, null)
            .doOnError {
                latestMessageSubject.onNext(
                    messageMapper.convert(
                        Message("", MessageResult(), false)
                    )
                )
            }

        val host = commonPreferencesDataManager.getHost()

        val source = Single.zip(latestMessage, host, BiFunction { message: Message, hostName: String? ->
            message to hostName
        })
            .doOnSuccess { (message, hostName) ->
                // Re-send the stored token when push is not registered or its token differs
                hostName?.run {
                    // A null or empty stored value skips token handling, but the message is still
                    // published. For example, with an active status, message token "a" and stored
                    // value "b", "b" is emitted; when the two values match, nothing is emitted.
                    if (isEmpty().not()) {
                        val currentDeviceToken = message.result.deviceToken
                        if (message.result.isPushStatusMissing || message.result.isPushStatusInactive) {
                            deviceTokenSubject.onNext(this)
                        } else if (message.result.isPushStatusActive &&
                            currentDeviceToken != hostName
                        ) {
                            deviceTokenSubject.onNext(this)
                        }
                    }
                }

                val model = messageMapper.convert(message)
                latestMessageSubject.onNext(model)
            }
            .ignoreElement()

        return source
            .handleAuthErrorCompletable(devicesDataManager, force) {
                fetchLatestMessage()
            }
    }

    /**
     * The id is saved only when the returned Completable is subscribed.
     */
    override fun markMessageAsRead(messageId: String): Completable {
        return Completable.fromAction {
            messageLocal.saveReadMessageId(messageId)
        }
    }
}
