package app.flutter

import app.bridge.FlutterChannel
import app.bridge.NativeEvent
import app.log.Logger
import io.flutter.plugin.common.MethodChannel

/**
 * <p>
 * Result callback of a queued channel call. When the call completes, the next pending call on the same channel is
 * started.
 */
internal class PendingCallResult(
    private val method: NativeEvent,
    private val channel: FlutterChannel,
    private val queue: ChannelCallQueue,
    private val onSuccess: ((Any?) -> Unit)?,
    private val onError: (() -> Unit)?
) : MethodChannel.Result {
    /**
     * Starts the next pending call, then delegates to [onSuccess].
     */
    override fun success(result: Any?) {
        // Each reply logs and then releases the channel queue before the caller's callback runs.
        Logger.setTag("flutter-android")
        Logger.logVerbose("ChannelMethodRunner: pending call ${method.methodName} on Channel ${channel.channelName} succeeded.")
        // The next call is started before onSuccess runs, so a call queued from inside onSuccess
        // goes behind any calls already waiting.
        queue.dispatchNext(channel)
        onSuccess?.invoke(result)
    }

    /**
     * Reports a failed call; the error code and details are dropped, and onError receives no
     * arguments.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        Logger.setTag("flutter-android")
        Logger.logVerbose("ChannelMethodRunner: pending call ${method.methodName} on Channel ${channel.channelName} failed. \n Error message: $errorMessage")
        queue.dispatchNext(channel)
        onError?.invoke()
    }

    /**
     * Starts the next pending call on the same channel.
     */
    override fun notImplemented() {
        Logger.setTag("flutter-android")
        Logger.logVerbose("ChannelMethodRunner: pending call ${method.methodName} on Channel ${channel.channelName} failed with not implemented exception")
        queue.dispatchNext(channel)
        onError?.invoke()
    }
}
