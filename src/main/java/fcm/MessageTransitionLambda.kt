/*
 * RxJava mapping step that turns a MessageTransition into the WorkManager result of an FcmWorker
 * run. If the transition did not fail, it shows a push notification and reports success. The
 * notification combines the stored MessageData, the transition's text, and the flag and two texts
 * fixed at construction. A failed transition yields a failure result and no notification.
 */
package fcm

import androidx.work.ListenableWorker

import com.dorritor.ja.catalogue.notification.FcmWorker

import app.log.Logger

import io.reactivex.rxjava3.functions.Function

import model.MessageData
import transition.MessageTransition

internal class MessageTransitionLambda(
    val worker: FcmWorker,
    val messageData: MessageData,
    val flag: Boolean,
    val firstText: String,
    val secondText: String,
) :
    Function<MessageTransition, ListenableWorker.Result> {
    override fun apply(p1: MessageTransition): ListenableWorker.Result {
        val messageTransition = p1
        Logger.logger.logVerbose("FcmWorker :: getMessageTransitionStream : " + messageTransition)
        var result: ListenableWorker.Result
        if (!messageTransition.failed) {
            // A null body or deliveryId is passed as an empty string, while the other MessageData
            // fields are passed unchanged.
            worker.
            showPushNotification(messageData.body() ?: "",
                                 messageTransition.text,
                                 messageData.messageId(),
                                 messageData.title(),
                                 messageData.deliveryId() ?: "",
                                                 messageData.image(),
                                 messageData.deliveryIdType(),
                                 flag,
                                 firstText,
                                 secondText)
            result = ListenableWorker.Result.Success()
        } else {
            result = ListenableWorker.Result.Failure()
        }
        return result
    }
}
