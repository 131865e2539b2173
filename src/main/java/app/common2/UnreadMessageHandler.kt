package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import cq.Lambda
import um.MethodChannel

class UnreadMessageHandler(
    private val viewModel: FlutterSingleContainerViewModel,
    private val flutterResult: MethodChannel.Result
) :
    Lambda(1),
    (Boolean) -> Unit {
    /**
     * The reply is the inverse of the flag, so Flutter receives true only when there are no unread
     * messages.
     */
    override fun invoke(hasUnreadMessage: Boolean) {
        if (hasUnreadMessage) {
            viewModel.useCase4.handleUnreadMessages()
        }
        flutterResult.success(!hasUnreadMessage)
    }
}
