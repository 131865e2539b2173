package app.flutter

import app.bridge.FlutterChannel
import app.bridge.NativeEvent
import app.common.LazyValue
import app.log.Logger

/**
 * Maintains a list of [PendingCallResult] to ensure FIFO execution
 */
class ChannelCallQueue {
    // Pending calls on the main channel.
    internal val mainPending: ArrayDeque<LazyValue<Unit>> = ArrayDeque()

    // Queues of pending calls by channel.
    internal val queuesByChannel = mapOf(
        Pair(FlutterChannel.FLUTTER_MAIN_CHANNEL, mainPending),
        Pair(FlutterChannel.FLUTTER_FIREBASE_CRASHLYTICS_CHANNEL, ArrayDeque<LazyValue<Unit>>())
    )


    /**
     * Runs the lazily wrapped call.
     */
    internal operator fun LazyValue<Unit>.invoke() {
        // Reading the value runs the wrapped call, and a LazyValue is expected to run it only the
        // first time.
        this.lazyValue.value
    }

    /**
     * A call ended, begin processing the next one.
     */
    fun dispatchNext(channel: FlutterChannel) {
        // Drops the finished call, which was kept at the head of the queue while it ran.
        queuesByChannel[channel]?.let {
            if (it.any()) {
                it.removeFirst()
            }
        }
        // Starts the new head, if one is waiting. A channel that has no queue entry is ignored.
        queuesByChannel[channel]?.let {
            if (it.any()) {
                it.first().lazyValue.value
            }
        }
    }

    /**
     * Adds the call to the appropriate queue and kick-off the call immediately if apporpriate.
     *
     * @param method event being invoked
     * @param params all the arguments of that event
     * @param onSuccess callback invoked with the result when the call succeeds
     * @param onError callback when error or fail request
     *
     */
    fun invokeMethod(
        engineBindings: EngineBindings,
        method: NativeEvent,
        params: Any?,
        channel: FlutterChannel,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // The call is wrapped so that it starts only once it reaches the head of its queue.
        val call: LazyValue<Unit> = LazyValue {
            val res = PendingCallResult(method, channel, this, onSuccess, onError)
            Logger.setTag("flutter-android")
            Logger.logVerbose("EngineBindings::invokeChannelMethod ${method.methodName} params $params")
            when (channel) {
                // Each channel has its own queue in queuesByChannel.
                FlutterChannel.FLUTTER_MAIN_CHANNEL -> engineBindings.mainChannel
                FlutterChannel.FLUTTER_FIREBASE_CRASHLYTICS_CHANNEL -> engineBindings.crashlyticsChannel
            }.invokeMethod(method.methodName, params, res)


        }
        // The head of the queue is the call in flight; it stays there until its reply arrives.
        queuesByChannel[channel]?.addLast(call)
        // A size of one means no other call is in flight, so this call starts now; otherwise it
        // waits for the reply to the call ahead of it.
        queuesByChannel[channel]?.let { if (it.size == 1) call() }
    }
}
