package fcm

import androidx.work.ListenableWorker

import com.dorritor.ja.catalogue.notification.FcmWorker

import app.log.Logger

import cq.BooleanRef
import cq.Lambda
import cq.ObjectRef

import yi.MessageData
import yi.MessageTransition

/**
 * Turns a message transition into a worker result, showing the notification only when the
 * transition did not fail.
 */
internal class MessageTransitionLambda(
    val worker: FcmWorker,
    val messageData: MessageData,
    val flag: BooleanRef,
    val firstText: ObjectRef<String>,
    val secondText: ObjectRef<String>,
) : Lambda(1),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val messageTransition = p1 as MessageTransition
        // Logs the whole transition object at verbose level.
        Logger.logger.logVerbose("FcmWorker :: getMessageTransitionStream : " + messageTransition)
        var result: ListenableWorker.Result
        if (!messageTransition.failed) {
            // Uses the flag and both texts as they stand when invoke runs, not when the lambda was
            // built.
            worker.
            showPushNotification(messageData.messageId(),
                                 messageTransition.text,
                                 messageData.title(),
                                 messageData.channel(),
                                 messageData.sender(),
                                                 messageData.body(),
                                 messageData.link(),
                                 flag.element,
                                 firstText.element,
                                 secondText.element)
            result = ListenableWorker.Result.Success()
        } else {
            // A failed transition yields Failure and shows no notification.
            result = ListenableWorker.Result.Failure()
        }
        return result
    }
}
