/*
 * Turns Flutter platform-channel calls into Crashlytics reports through AppLogger. onMethodCall
 * resolves the call to a WebBridgeMethod. A record-error call reads reason, information, the fatal
 * flag, build id, exception text and stack frames from the arguments, writes them as custom keys
 * and log lines, sets the user ids from the delegate, then records one synthetic Exception and
 * answers success with null. A log call forwards a non-empty message, and any other method answers
 * notImplemented.
 */
package app.flutter

import app.bridge.WebBridgeMethod
import com.google.firebase.perf.metrics.Trace
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import crash.AppLogger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import app.log.Logger

class CrashlyticsMethodHandler(
    val delegate: FlutterBridgeHandler,
    trace: Trace
) : PlatformMethodHandler(delegate, trace) {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.resolveMethod()) {
            WebBridgeMethod.CRASHLYTICS_RECORD_ERROR -> {
                val logger = AppLogger.getInstance()
                val reason: String? = call.argument("reason")
                val information: String? = call.argument("information")
                val fatal: Boolean = call.argument("fatal") ?: false
                val buildId: String? = call.argument("buildId")
                val exceptionMessage: String = call.argument("exception") ?: "No exception message"

                val stackTraceData: List<Map<String, String>>? =
                    call.argument("stackTraceElements")

                // The message defaults to the exception text plus ". Unknown reason", and a reason
                // replaces that suffix. For example, exception "X" with reason "Y" gives "X. Error
                // thrown Y", so the recorded exception reads "FlutterError - X. Error thrown Y".
                var message = exceptionMessage + ". Unknown reason"
                var stackTraceElements = arrayOf<StackTraceElement>()

                reason?.let{message = "$exceptionMessage. Error thrown $it"; logger.setCustomKey("flutter_error_reason", "Thrown $message"); Logger.setTag("FlutterCrashlytics"); Logger.logInfo("reason: $message")}
                information?.let {logger.log(it); Logger.setTag("FlutterCrashlytics"); Logger.logInfo("information: $it")}

                logger.setUserId(delegate.getSub())
                logger.setCustomKey("app_sub_id", delegate.getEcSub())

                // Fatal only adds a custom key holding the current epoch milliseconds;
                // recordException below runs the same way whether or not it is set.
                if(fatal) {
                    val fatalTime = System.currentTimeMillis()
                    logger.crashlyticsInstance.setCustomKey("flutter_error_fatal_record_time", fatalTime.toString())
                    Logger.setTag("FlutterCrashlytics")
                    Logger.logInfo("fatal: $fatalTime")
                }
                buildId?.let {logger.setCustomKey("flutter_error_build_id", it); Logger.setTag("FlutterCrashlytics"); Logger.logInfo("buildId: $it")}
                logger.setCustomKey("flutter_error_exception", exceptionMessage)
                Logger.setTag("FlutterCrashlytics")
                Logger.logInfo("exception: $exceptionMessage")
                stackTraceData?.let {
                    stackTraceElements = it.map { stackTraceItem ->
                        val file = stackTraceItem["file"] ?: ""
                        val method = stackTraceItem["method"] ?: ""
                        val lineStr = stackTraceItem["line"]
                        // Each frame map becomes one StackTraceElement. A missing file, method or
                        // class becomes an empty string, and a missing line becomes -1.
                        val lineInt = lineStr?.toInt() ?: -1
                        val className = stackTraceItem["class"] ?: ""
                        StackTraceElement(className, method, file, lineInt)
                    }.toTypedArray()
                    Logger.setTag("FlutterCrashlytics")
                    Logger.logInfo("Stack trace: ${stackTraceElements.contentToString()}")
                }
                val finalException = Exception("FlutterError - $message")
                // Replacing the stack trace makes the report carry the Flutter frames instead of
                // this handler's own. With no stackTraceElements argument, the trace is an empty
                // array.
                finalException.stackTrace = stackTraceElements
                logger.recordException(finalException)
                result.success(null)
            }
            WebBridgeMethod.CRASHLYTICS_LOG -> {
                val logMessage: String? = call.argument("log")
                if(logMessage.isNotNullOrEmpty) {
                    logMessage?.let {
                        AppLogger.getInstance().log(it)
                    }
                }
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
