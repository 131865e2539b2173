/*
 * Boolean callback that, when unread messages exist, calls handleUnreadMessages on
 * viewModel.useCase4, and in every case replies to Flutter.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

class UnreadMessageHandler(
    private val viewModel: FlutterSingleContainerViewModel,
    private val flutterResult: MethodChannel.Result
) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(hasUnreadMessage: Boolean) {
        if (hasUnreadMessage) {
            viewModel.useCase4.handleUnreadMessages()
        }
        // The reply is the inverse of the input: true is sent as false after the handling call,
        // and false is sent as true.
        flutterResult.success(!hasUnreadMessage)
    }
}
