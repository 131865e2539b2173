/*
 * Declares the contract for message and device operations, returning RxJava Completable, Single
 * and Observable types.
 */
package app.message

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

interface MessageRepository<MessageT : Any> {
    fun getDeviceName(): String
    fun getReadMessageIds(): Single<List<String>>
    fun getLatestMessage(): Observable<MessageT>
    /**
     * force defaults to false, and the retry calls in DefaultMessageRepository rely on that
     * default when they omit it.
     */
    fun registerDevice(
        deviceHash: String,
        deviceToken: String,
        force: Boolean = false
    ): Completable
    fun unsubscribeChannel(
        channelUid: String,
        deviceHash: String,
        force: Boolean = false
    ): Completable
    /**
     * Returns the subject itself rather than an Observable, so callers get a stream they can also
     * write to.
     */
    fun getDeviceTokenSubject(): PublishSubject<String>
    fun postMessage(deviceToken: String): Completable
    fun readLocalMessageIds(): Single<List<String>>
    fun fetchLatestMessage(force: Boolean = false): Completable
    fun markMessageAsRead(messageId: String): Completable
}
