/*
 * Turns a possibly null API response into a Message inside Single.just. A null response or status
 * gives an empty status, and a null result gives a default MessageResult.
 */
package app.message

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.message.entity.Message
import com.quamenix.data.message.entity.MessageResult
import io.reactivex.rxjava3.core.Single

class MessageMapper(
    private val repository: MessageRepositoryImpl
) : (SPAResponseT<MessageResult>?) -> Single<Message> {

    override fun invoke(t: SPAResponseT<MessageResult>?): Single<Message> {
        val status = t?.status ?: ""
        val result = t?.result ?: MessageResult()
        return Single.just(Message(status, result))
    }
}
